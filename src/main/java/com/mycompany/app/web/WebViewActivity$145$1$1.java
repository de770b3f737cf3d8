/*
 * Third step of the chain: calls clearPageState, then posts WebViewActivity$145$1$1$1 to rewire or
 * reset the webView. A null mainView ends the chain here.
 */
package com.mycompany.app.web;

class WebViewActivity$145$1$1 implements Runnable {
    public final WebViewActivity$145$1 owner;

    public WebViewActivity$145$1$1(WebViewActivity$145$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.clearPageState();
        if (this.owner.owner.activity.mainView != null) {
            this.owner.owner.activity.mainView.post(new WebViewActivity$145$1$1$1(this));
        }
    }
}
