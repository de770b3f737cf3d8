/*
 * Resumes a deferred back action: takes and clears pendingBackListener, then calls goPrev with
 * true, that listener (possibly null) and null.
 */
package com.mycompany.app.web;

class WebViewActivity$150 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$150(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.PrevBackListener backListener = this.activity.pendingBackListener;
        this.activity.pendingBackListener = null;
        this.activity.goPrev(true, backListener, null);
    }
}
