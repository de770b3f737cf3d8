/*
 * Runnable that runs WebViewActivity.checkPage and then posts the second stage to the activity's
 * main handler, so that stage runs after this task returns. With no handler, the second stage is
 * skipped.
 */
package com.mycompany.app.web;

class WebViewActivity$LocalWebViewClient$3 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;

    public WebViewActivity$LocalWebViewClient$3(WebViewActivity.LocalWebViewClient localWebViewClient) {
        this.parent = localWebViewClient;
    }

    @Override
    public final void run() {
        WebViewActivity.checkPage(this.parent.activity);
        if (this.parent.activity.mainHandler != null) {
            this.parent.activity.mainHandler.post(new WebViewActivity$LocalWebViewClient$3$1(this));
        }
    }
}
