/*
 * Last step of the web-clear chain: it reads the URL and post flag stored on the activity and
 * routes them on.
 */
package com.mycompany.app.web;

class ClearWebFinalRunnable implements Runnable {

    public final ClearWebStepTwoRunnable activity;

    public ClearWebFinalRunnable(final ClearWebStepTwoRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.activity.activity;
        boolean post = activity.clearPost;
        String url = activity.clearUrl;
        // Only the URL field is cleared here; the post flag stays as it was set.
        activity.clearUrl = null;
        if (activity.curFrame != null) {
            WebNestView webView = activity.curWebView;
            if (webView != null) {
                // A view that still needs clients gets fresh ones and goes straight to finishing
                // the load.
                if (webView.needClient) {
                    webView.setWebViewClient(activity.new LocalWebViewClient());
                    activity.curWebView.setWebChromeClient(activity.new LocalChromeClient());
                    activity.curWebView.setDownloadListener(new WebDownloadListener(activity));
                    activity.loadPost = post;
                    activity.loadUrl = url;
                    if (activity.mainLayout != null) {
                        activity.mainLayout.post(new FinishLoadRunnable(activity));
                    }
                    return;
                }
                // Otherwise the view is reattached at index 0, and the swap chain carries the URL
                // to the finish step.
                activity.attachWebView(webView, 0);
                activity.swapPost = post;
                activity.swapUrl = url;
                if (activity.mainLayout != null) {
                    activity.mainLayout.post(new SwapWebRunnable(activity));
                }
                return;
            }
        }
        // With no frame or view, the load finishes without a swap.
        activity.loadPost = post;
        activity.loadUrl = url;
        if (activity.mainLayout != null) {
            activity.mainLayout.post(new FinishLoadRunnable(activity));
        }
    }

}
