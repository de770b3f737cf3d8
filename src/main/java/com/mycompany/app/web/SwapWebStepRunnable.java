/*
 * Second swap step: it resets the current web view, then posts the step that adds the view back to
 * the current frame at index 0.
 */
package com.mycompany.app.web;

class SwapWebStepRunnable implements Runnable {

    public final SwapWebRunnable activity;

    public SwapWebStepRunnable(final SwapWebRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.activity;
        WebViewActivity.resetWebView(activity.curWebView);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new SwapWebStepTwoRunnable(this));
    }

}
