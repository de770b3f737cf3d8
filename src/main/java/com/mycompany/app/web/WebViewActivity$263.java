/*
 * Runnable that asks the captured activity to inject the script named vkv_dummy, with the other
 * three arguments null.
 */
package com.mycompany.app.web;

class WebViewActivity$263 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$263(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.injectScript("vkv_dummy", null, null, null);
    }
}
