package com.mycompany.app.web;

/**
 * Re-applies the activity's load state to the current web view.
 */
class WebNestLoadRunnable implements Runnable {
    private final WebViewActivity activity;

    WebNestLoadRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.webView != null) {
            activity.webView.applyLoadState(activity.loadState, activity.loadFlags, true);
        }
    }
}
