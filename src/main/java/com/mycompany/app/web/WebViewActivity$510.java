package com.mycompany.app.web;

/**
 * Delayed fallback posted by $509$1 that applies secret mode without waiting for the bundle.
 */
class WebViewActivity$510 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$510(WebViewActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public final void run() {
        this.activity.applySecretMode();
    }
}
