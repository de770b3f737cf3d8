/*
 * First step of the chain: it clears the activity's web view with clearPage, then posts the
 * settings step; nothing follows if mainView is null.
 */
package com.mycompany.app.web;

class WebViewActivity$146$1 implements Runnable {
    public final WebViewActivity$146 outer;

    public WebViewActivity$146$1(WebViewActivity$146 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebViewActivity.clearPage(this.outer.activity.webView);
        if (this.outer.activity.mainView != null) {
            this.outer.activity.mainView.post(new WebViewActivity$146$1$1(this));
        }
    }
}
