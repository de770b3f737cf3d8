/*
 * First of four swap steps: it prepares the current web view, then posts the reset step. The chain
 * stops if the main layout is gone.
 */
package com.mycompany.app.web;

class SwapWebRunnable implements Runnable {

    public final WebViewActivity activity;

    public SwapWebRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        activity.prepareWebView(activity.curWebView);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new SwapWebStepRunnable(this));
    }

}
