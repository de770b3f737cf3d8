/*
 * Calls loadPending with the activity's mPendingLoad and mPendingMode, reading both when the task
 * runs rather than when it was created.
 */
package com.mycompany.app.web;

class WebViewActivity$240 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$240(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity this$0 = this.activity;
        this$0.loadPending(this$0.mPendingLoad, this$0.mPendingMode);
    }
}
