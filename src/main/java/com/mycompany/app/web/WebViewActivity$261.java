/*
 * Runnable that asks the captured activity to inject the script named twit_dummy, with the other
 * three arguments null.
 */
package com.mycompany.app.web;

class WebViewActivity$261 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$261(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.injectScript("twit_dummy", null, null, null);
    }
}
