/*
 * Running it passes runWhenReady a WebViewActivity$188$1, so the runPendingCheck call on this
 * activity is deferred to that method.
 */
package com.mycompany.app.web;

class WebViewActivity$188 implements Runnable {
    final WebViewActivity activity;

    WebViewActivity$188(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        this.activity.runWhenReady(new WebViewActivity$188$1(this));
    }
}
