/*
 * Runnable that calls the static WebViewActivity.startTts with the owning activity whenever it is
 * run.
 */
package com.mycompany.app.web;

class WebViewActivity$566$1 implements Runnable {
    public final WebViewActivity$566 outer;

    public WebViewActivity$566$1(WebViewActivity$566 webViewActivity$566) {
        this.outer = webViewActivity$566;
    }

    @Override
    public final void run() {
        WebViewActivity.startTts(this.outer.activity);
    }
}
