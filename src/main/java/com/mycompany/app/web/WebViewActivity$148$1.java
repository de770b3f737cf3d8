/*
 * First step of the WebViewActivity$148 chain: it sets up the web view's clients with initClients,
 * then posts the attach step onto mainView.
 */
package com.mycompany.app.web;

class WebViewActivity$148$1 implements Runnable {
    public final WebViewActivity$148 outer;

    public WebViewActivity$148$1(WebViewActivity$148 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebViewActivity.initClients(this.outer.activity.webView);
        if (this.outer.activity.mainView != null) {
            this.outer.activity.mainView.post(new WebViewActivity$148$1$1(this));
        }
    }
}
