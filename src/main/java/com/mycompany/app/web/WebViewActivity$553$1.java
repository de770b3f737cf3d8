/*
 * Runnable that passes the activity's queued URL and extra to handlePending, clearing both fields
 * before the call and the postPending flag after it.
 */
package com.mycompany.app.web;

class WebViewActivity$553$1 implements Runnable {
    public final WebViewActivity$553 outer;

    public WebViewActivity$553$1(WebViewActivity$553 webViewActivity$553) {
        this.outer = webViewActivity$553;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.outer.activity;
        String url = webViewActivity.pendingUrl;
        String extra = this.outer.activity.pendingExtra;
        // Both fields are cleared before handlePending, so any value it queues again is not wiped.
        this.outer.activity.pendingUrl = null;
        this.outer.activity.pendingExtra = null;
        this.outer.activity.handlePending(url, extra);
        this.outer.activity.postPending = false;
    }
}
