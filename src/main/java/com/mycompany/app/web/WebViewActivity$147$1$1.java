/*
 * Third step of the reset chain: attaches webView to webFrame through attachWebView with 0. It
 * then posts WebViewActivity$147$1$1$1 to pass the stored front flag and key on.
 */
package com.mycompany.app.web;

class WebViewActivity$147$1$1 implements Runnable {
    public final WebViewActivity$147$1 owner;

    public WebViewActivity$147$1$1(WebViewActivity$147$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.attachWebView(this.owner.owner.activity.webFrame,
                this.owner.owner.activity.webView, 0);
        if (this.owner.owner.activity.mainView != null) {
            this.owner.owner.activity.mainView.post(new WebViewActivity$147$1$1$1(this));
        }
    }
}
