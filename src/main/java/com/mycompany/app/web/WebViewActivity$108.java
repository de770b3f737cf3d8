/*
 * Sixth step of the new-tab chain. It calls setWebSettings on the new webView, then posts
 * WebViewActivity$108$1, which applies the static applyWebSettings to the same view.
 */
package com.mycompany.app.web;

class WebViewActivity$108 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$108(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setWebSettings(this.activity.webView);
        if (this.activity.mainView == null) {
            return;
        }

        this.activity.mainView.post(new WebViewActivity$108$1(this));
    }
}
