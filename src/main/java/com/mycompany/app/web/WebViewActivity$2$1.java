/*
 * Runs initWebViews, then posts the ready-marking step to the main handler; with no handler, this
 * path never sets viewReady.
 */
package com.mycompany.app.web;

class WebViewActivity$2$1 implements Runnable {
    public final WebViewActivity$2 outer;

    public WebViewActivity$2$1(WebViewActivity$2 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.activity.initWebViews();
        if (this.outer.activity.mainHandler != null) {
            this.outer.activity.mainHandler.post(new WebViewActivity$2$1$1(this));
        }
    }
}
