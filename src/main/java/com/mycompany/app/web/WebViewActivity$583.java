package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

/**
 * Show listener for a bottom dialog that runs any pending task once the dialog is on screen, and
 * does nothing if no task is queued.
 */
class WebViewActivity$583 implements MyDialogBottom.UserShowListener {
    public final WebViewActivity activity;

    public WebViewActivity$583(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        if (this.activity.mPendingTask != null) {
            this.activity.runPendingTask();
        }
    }
}
