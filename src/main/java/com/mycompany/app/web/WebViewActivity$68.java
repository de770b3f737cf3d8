/*
 * Delayed step that $66 posts 100 ms after a background color is set. It clears backPending and
 * then calls updateBack.
 */
package com.mycompany.app.web;

class WebViewActivity$68 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$68(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        this.activity.backPending = false;
        WebViewActivity.updateBack(this.activity);
    }
}
