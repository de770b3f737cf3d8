package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPassInfo;

/**
 * Shows the dialog that offers to store a login, using the values that WebPassLookup left in the
 * passInfo fields.
 */
class WebPassShowRunnable implements Runnable {
    public final WebPassLookup task;
    public WebPassShowRunnable(WebPassLookup task) {
        this.task = task;
    }
    @Override
    public final void run() {
        WebViewActivity activity = task.activity;
        String url = activity.passInfoUrl;
        String user = activity.passInfoUser;
        String pass = activity.passInfoPass;
        String extra = activity.passInfoExtra;
        // The values are cleared first, so if the activity is closing or another dialog is up they
        // are dropped, not kept for later.
        activity.passInfoUrl = null;
        activity.passInfoUser = null;
        activity.passInfoPass = null;
        activity.passInfoExtra = null;
        if (activity.isClosing || activity.isDialogShown()) {
            return;
        }
        // Any earlier password dialog is closed before the new one is built, so only one is open
        // at a time.
        activity.closePassInfoDialog();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(user) ||
                TextUtils.isEmpty(pass)) {
            return;
        }
        // The dialog gets a WebPassInfoCallback for its buttons and a dismiss listener that hands
        // the close back to the activity.
        activity.passInfoDialog = new DialogPassInfo(activity, 0L, url,
                user, pass, extra, new WebPassInfoCallback(activity));
        activity.passInfoDialog.setOnDismissListener(new WebPassDismissListener(activity));
    }
}
