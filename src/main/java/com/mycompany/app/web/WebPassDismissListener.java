package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * Passes the dismissal of the password info dialog on to the activity's closePassInfoDialog.
 */
class WebPassDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;
    public WebPassDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.closePassInfoDialog();
    }
}
