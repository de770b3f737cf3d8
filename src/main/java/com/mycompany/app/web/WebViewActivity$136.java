/*
 * Takes and clears the activity's pending tab-limit listener, reports true to it, then clears
 * tabLimitBusy.
 */
package com.mycompany.app.web;

class WebViewActivity$136 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$136(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebViewActivity.TabLimitListener listener = webViewActivity.tabLimitListener;
        webViewActivity.tabLimitListener = null;
        if (listener != null) {
            listener.onTabLimit(true);
        }
        // Because the flag is cleared after the callback, tabLimitBusy is still true while the
        // listener runs.
        this.activity.tabLimitBusy = false;
    }
}
