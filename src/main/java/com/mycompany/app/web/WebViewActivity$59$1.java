/*
 * Runnable that calls the static WebViewActivity.startTts with the activity reached through the
 * held WebViewActivity$59 object.
 */
package com.mycompany.app.web;

class WebViewActivity$59$1 implements Runnable {
    public final WebViewActivity$59 activity;

    public WebViewActivity$59$1(WebViewActivity$59 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity.startTts(this.activity.activity);
    }
}
