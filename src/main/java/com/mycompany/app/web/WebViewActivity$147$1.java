/*
 * Second step of the reset chain: applies resetWebDefaults to the webView, then posts
 * WebViewActivity$147$1$1 to reattach the view to its frame.
 */
package com.mycompany.app.web;

class WebViewActivity$147$1 implements Runnable {
    public final WebViewActivity$147 owner;

    public WebViewActivity$147$1(WebViewActivity$147 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity.resetWebDefaults(this.owner.activity.webView);
        if (this.owner.activity.mainView != null) {
            this.owner.activity.mainView.post(new WebViewActivity$147$1$1(this));
        }
    }
}
