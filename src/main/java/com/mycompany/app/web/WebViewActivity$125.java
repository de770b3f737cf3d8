/*
 * Refresh step that reloads the tab view with WebViewActivity$125$1 as the listener. It clears
 * isRefreshTab right after loadTabView returns, before the listener is called.
 */
package com.mycompany.app.web;

class WebViewActivity$125 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$125(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.TabViewListener listener = new WebViewActivity$125$1(this);
        this.activity.loadTabView(listener);
        this.activity.isRefreshTab = false;
    }
}
