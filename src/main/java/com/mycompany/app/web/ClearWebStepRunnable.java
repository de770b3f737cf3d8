/*
 * Second clear step: it clears the current web view's content, then posts the step that removes
 * the view. It stops if the main layout is gone.
 */
package com.mycompany.app.web;

class ClearWebStepRunnable implements Runnable {

    public final ClearWebRunnable activity;

    public ClearWebStepRunnable(final ClearWebRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.activity;
        WebViewActivity.clearWebView(activity.curWebView);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new ClearWebStepTwoRunnable(this));
    }

}
