package com.mycompany.app.web;

/**
 * Runnable that restores the page to the offsets saved in mSaveScrollX and mSaveScrollY. It does
 * nothing if webView is null when it runs.
 */
class WebViewActivity$571 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$571(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.webView != null) {
            this.activity.webView.restoreScroll(this.activity.mSaveScrollX, this.activity.mSaveScrollY, true);
        }
    }
}
