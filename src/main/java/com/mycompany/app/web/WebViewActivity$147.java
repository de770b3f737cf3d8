/*
 * Starts the reset chain that WebViewActivity$145$1$1$1 posts for an uninited webView: applies
 * resetWebSettings, then posts WebViewActivity$147$1.
 */
package com.mycompany.app.web;

class WebViewActivity$147 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$147(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.resetWebSettings(this.activity.webView);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$147$1(this));
        }
    }
}
