/*
 * Refreshes scripts by calling the static refreshScripts with the activity reached through the
 * enclosing instance.
 */
package com.mycompany.app.web;

class WebViewActivity$215$1 implements Runnable {
    public final WebViewActivity$215 this$1;

    public WebViewActivity$215$1(WebViewActivity$215 activity) {
        this.this$1 = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.refreshScripts(this.this$1.this$0);
    }
}
