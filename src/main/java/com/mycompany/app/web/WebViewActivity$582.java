package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$582 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$582(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dialog is let go and any pending task runs before the window mode is restored on a
        // later handler pass.
        this.activity.dismissViewSrc();
        if (this.activity.viewSrcDialog != null) {
            this.activity.viewSrcDialog.dismiss();
            this.activity.viewSrcDialog = null;
        }
        if (this.activity.mPendingTask != null) {
            this.activity.runPendingTask();
        }
        if (this.activity.mainHandler != null) {
            this.activity.mainHandler.post(new WebViewActivity$582$1(this));
        }
    }
}
