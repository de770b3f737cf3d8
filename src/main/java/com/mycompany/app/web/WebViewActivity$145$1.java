/*
 * Second step of the chain begun by WebViewActivity$145: clears the stopped webView with
 * clearWebView, then posts WebViewActivity$145$1$1 to clear the page state.
 */
package com.mycompany.app.web;

class WebViewActivity$145$1 implements Runnable {
    public final WebViewActivity$145 owner;

    public WebViewActivity$145$1(WebViewActivity$145 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity.clearWebView(this.owner.activity.webView);
        if (this.owner.activity.mainView != null) {
            this.owner.activity.mainView.post(new WebViewActivity$145$1$1(this));
        }
    }
}
