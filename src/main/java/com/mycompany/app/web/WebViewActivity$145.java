/*
 * First of four steps on webView, each posted to mainView: stops the webView, then posts
 * WebViewActivity$145$1 to clear it. A null mainView stops the chain.
 */
package com.mycompany.app.web;

class WebViewActivity$145 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$145(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.stopWebView(this.activity.webView);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$145$1(this));
        }
    }
}
