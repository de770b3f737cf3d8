package com.mycompany.app.web;

class WebViewActivity$7$1$1$1 implements Runnable {
    public final WebViewActivity$7$1$1 activity;
    public WebViewActivity$7$1$1$1(WebViewActivity$7$1$1 activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        WebViewActivity parent = activity.activity.activity.activity;

        // Attaches the web view to its frame at index 0 after settings are applied, then queues
        // bar setup.
        parent.attachWeb(parent.mWebFrame, parent.mWebView, 0);
        if (parent.mMainView == null) return;
        parent.mMainView.post(new WebViewActivity$7$1$1$1$1(this));
    }
}
