/*
 * First of three posted steps: it releases the activity's web view through releaseView, then posts
 * the attach step. The chain stops if the main view is null.
 */
package com.mycompany.app.web;

class WebViewActivity$155$1 implements Runnable {
    public final WebViewActivity$155 owner;

    public WebViewActivity$155$1(WebViewActivity$155 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity.releaseView(this.owner.activity.webView);
        if(this.owner.activity.mainView != null) {
            this.owner.activity.mainView.post(new WebViewActivity$155$1$1(this));
        }

    }
}
