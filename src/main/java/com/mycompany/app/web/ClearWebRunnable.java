/*
 * First of four chained steps that clear the current web view. It stops the view, then posts the
 * clearing step to the main layout. Without a layout the chain ends here.
 */
package com.mycompany.app.web;

class ClearWebRunnable implements Runnable {

    public final WebViewActivity activity;

    public ClearWebRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebViewActivity.stopWebView(activity.curWebView);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new ClearWebStepRunnable(this));
    }

}
