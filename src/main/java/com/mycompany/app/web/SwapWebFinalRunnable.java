/*
 * Last swap step: it moves the stored post flag and URL into the load fields and clears the swap
 * URL. It then posts FinishLoadRunnable to complete the page change.
 */
package com.mycompany.app.web;

class SwapWebFinalRunnable implements Runnable {

    public final SwapWebStepTwoRunnable activity;

    public SwapWebFinalRunnable(final SwapWebStepTwoRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.activity.activity;
        boolean post = activity.swapPost;
        String url = activity.swapUrl;
        activity.swapUrl = null;
        activity.loadPost = post;
        activity.loadUrl = url;
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new FinishLoadRunnable(activity));
    }

}
