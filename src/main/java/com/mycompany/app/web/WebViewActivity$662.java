/*
 * Wraps the activity's afterBundleSave in a Runnable, so it can be handed to a handler or any
 * other runner.
 */
package com.mycompany.app.web;

class WebViewActivity$662 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$662(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        this.activity.afterBundleSave();
    }
}
