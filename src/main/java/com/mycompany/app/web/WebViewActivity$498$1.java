package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPassInfo;

/**
 * Shows the save-login dialog on the UI thread for the values found by the lookup task.
 */
class WebViewActivity$498$1 implements Runnable {
    public final WebViewActivity$498 parent;

    public WebViewActivity$498$1(WebViewActivity$498 parent2) {
        this.parent = parent2;
    }

    @Override
    public final void run() {
        WebViewActivity$498 parent2 = this.parent;
        String path = parent2.activity.infoPath;

        String user = parent2.activity.infoUser;
        String pass = parent2.activity.infoPass;
        String extra = parent2.activity.infoExtra;
        // The info fields are cleared after copying, so one lookup can open at most one dialog.
        parent2.activity.infoPath = null;

        WebViewActivity webViewActivity = parent2.activity;
        webViewActivity.infoUser = null;
        webViewActivity.infoPass = null;
        webViewActivity.infoExtra = null;
        // On a closing activity or with another dialog open, the login is dropped, not shown
        // later.
        if (!parent2.activity.isClosing) {
            WebViewActivity activity = parent2.activity;
            if (!activity.isDialogShown()) {

                // Any older login dialog is closed before a new one takes the field.
                activity.closeDialogPassInfo();

                // Path, user and password must all be non-empty; extra may be empty.
                if (!TextUtils.isEmpty(path)) {
                    if (!TextUtils.isEmpty(user)) {
                        if (!TextUtils.isEmpty(pass)) {
                            WebViewActivity dialogActivity = parent2.activity;
                            dialogActivity.dialogPassInfo = new DialogPassInfo(dialogActivity, 0,
                                    path, user, pass, extra, new WebViewActivity$499(parent2.activity));
                            dialogActivity.dialogPassInfo.setOnDismissListener(new WebViewActivity$500(parent2.activity));
                        }
                    }
                }
            }
        }
    }
}
