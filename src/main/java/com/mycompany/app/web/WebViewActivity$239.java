package com.mycompany.app.web;

/**
 * Pauses the web view and resumes it one second later. Needs both mWebView and mRootView.
 */
class WebViewActivity$239 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$239(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = this.activity;
        WebNestView webView = act.mWebView;
        if (webView == null || act.mRootView == null) {
            return;
        }

        webView.pauseWeb();
        act.mRootView.postDelayed(new WebViewActivity$239$1(this), 1000L);
    }
}
