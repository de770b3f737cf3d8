/*
 * Third swap step: it adds the current web view to the current frame at index 0. With a main
 * layout present, it posts the final step that hands the URL to the load finish.
 */
package com.mycompany.app.web;

class SwapWebStepTwoRunnable implements Runnable {

    public final SwapWebStepRunnable activity;

    public SwapWebStepTwoRunnable(final SwapWebStepRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        SwapWebRunnable outRunnable = activity.activity;
        WebViewActivity activity = outRunnable.activity;
        activity.addWebView(activity.curFrame, activity.curWebView, 0);
        if (outRunnable.activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new SwapWebFinalRunnable(this));
    }

}
