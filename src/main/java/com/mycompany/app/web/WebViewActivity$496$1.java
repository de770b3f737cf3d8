/*
 * Consumes a pending password-save request held in the outer activity's reqPath, reqUser, reqPass
 * and reqTitle fields. If the activity is alive and not secret-locked, and the path, user and
 * password are all non-empty, it opens a DialogPassInfo with listeners for its result and its
 * dismissal.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPassInfo;

class WebViewActivity$496$1 implements Runnable {
    public final WebViewActivity$496 activity;

    public WebViewActivity$496$1(final WebViewActivity$496 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The request is copied and its fields cleared before any check, so each request is used
        // at most once and is dropped when the run returns early below.
        final String path = this.activity.activity.reqPath;
        final String user = this.activity.activity.reqUser;
        final String pass = this.activity.activity.reqPass;
        final String title = this.activity.activity.reqTitle;
        this.activity.activity.reqPath = null;
        this.activity.activity.reqUser = null;
        this.activity.activity.reqPass = null;
        this.activity.activity.reqTitle = null;
        if (this.activity.activity.mDestroyed || this.activity.activity.isSecretLocked()) {
            return;
        }
        this.activity.activity.resetPassState();
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
            return;
        }
        this.activity.activity.passInfoDialog = new DialogPassInfo(this.activity.activity, 0L, path, user, pass, title, new WebViewActivity$499(this.activity.activity));
        this.activity.activity.passInfoDialog.setOnDismissListener(new WebViewActivity$500(this.activity.activity));
    }
}
