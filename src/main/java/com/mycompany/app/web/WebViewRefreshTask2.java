/*
 * Asks the activity to refresh its WebView, passing true to refreshWebView.
 */
package com.mycompany.app.web;

class WebViewRefreshTask2 implements Runnable {

    public final WebViewActivity activity;

    public WebViewRefreshTask2(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshWebView(true);
    }
}
