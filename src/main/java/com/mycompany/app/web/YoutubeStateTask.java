package com.mycompany.app.web;

/**
 * Asks the page for window.yspd and lets YoutubeStateCallback clear youtubeState unless the value
 * is true; nothing runs without a web view.
 */
class YoutubeStateTask implements Runnable {
    public final WebViewActivity activity;

    public YoutubeStateTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        if (this.activity.webView == null) {
            return;
        }
        this.activity.webView.evaluateJavascript("window.yspd", new YoutubeStateCallback(this));
    }
}
