/*
 * Starts the chain by applying settings to the new web view, then queues the next step on the main
 * view.
 */
package com.mycompany.app.web;

class WebViewActivity$212 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$212(WebViewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public final void run() {
        this.activity.initWebSettings(this.activity.webView);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$212$1(this));
        }
    }
}
