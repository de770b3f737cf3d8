package com.mycompany.app.web;

/**
 * Second half of the pause cycle: it resumes the activity's web view, if one still exists, one
 * second after WebViewActivity$246 paused it.
 */
class WebViewActivity$246$1 implements Runnable {
    public final WebViewActivity$246 owner;

    public WebViewActivity$246$1(WebViewActivity$246 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebNestView webView = owner.activity.webView;
        if (webView == null) {
            return;
        }
        webView.onResume();
    }
}
