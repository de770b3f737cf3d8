/*
 * Runnable that hands its parent's activity to the static WebViewActivity.runPendingCheck;
 * WebViewActivity$188 queues it through runWhenReady.
 */
package com.mycompany.app.web;

class WebViewActivity$188$1 implements Runnable {
    final WebViewActivity$188 parent;

    WebViewActivity$188$1(WebViewActivity$188 webViewActivity$188) {
        this.parent = webViewActivity$188;
    }

    @Override
    public void run() {
        WebViewActivity.runPendingCheck(this.parent.activity);
    }
}
