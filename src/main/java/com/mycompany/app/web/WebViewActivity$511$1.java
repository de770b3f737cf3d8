package com.mycompany.app.web;

/**
 * Applies secret mode from the handler once the tab bundle is ready.
 */
class WebViewActivity$511$1 implements Runnable {
    public final WebViewActivity$511 parent;

    public WebViewActivity$511$1(WebViewActivity$511 aThis) {
        this.parent = aThis;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.parent.activity;
        webViewActivity.applySecretMode();
    }
}
