/*
 * Records the current pageUrl through recordPage and ends the style pass; TabBarRefreshTask runs
 * it when a tab reload is pending.
 */
package com.mycompany.app.web;

class LoadUrlTask implements Runnable {
    public final WebViewActivity activity;

    public LoadUrlTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        WebViewActivity.recordPage(this.activity, this.activity.pageUrl);
        this.activity.styleTask = null;
    }
}
