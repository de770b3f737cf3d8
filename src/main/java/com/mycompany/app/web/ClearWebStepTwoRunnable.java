/*
 * Third clear step: it removes the web view from the activity. If the main layout still exists, it
 * posts the final step, which decides how to load the pending URL.
 */
package com.mycompany.app.web;

class ClearWebStepTwoRunnable implements Runnable {

    public final ClearWebStepRunnable activity;

    public ClearWebStepTwoRunnable(final ClearWebStepRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        ClearWebRunnable outRunnable = activity.activity;
        WebViewActivity activity = outRunnable.activity;
        activity.removeWebView();
        if (outRunnable.activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new ClearWebFinalRunnable(this));
    }

}
