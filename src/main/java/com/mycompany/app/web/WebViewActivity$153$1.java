/*
 * First step of the reset sequence: it clears the activity's web view with clearWebView, then
 * posts the clearPage step on the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$153$1 implements Runnable {
    public final WebViewActivity$153 owner;

    public WebViewActivity$153$1(WebViewActivity$153 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity.clearWebView(this.owner.activity.webView);
        if(this.owner.activity.mainView != null) {
            this.owner.activity.mainView.post(new WebViewActivity$153$1$1(this));
        }
    }
}
