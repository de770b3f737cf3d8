/*
 * Fallback that $654 posts with a 1000 ms delay, so the activity exits even if the save never
 * reports back.
 */
package com.mycompany.app.web;

class WebViewActivity$655 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$655(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        this.activity.exitNow();
    }
}
