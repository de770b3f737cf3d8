/*
 * Sets the activity's tabClearBusy flag back to false and does nothing else.
 */
package com.mycompany.app.web;

class WebViewActivity$133 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$133(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.tabClearBusy = false;
    }
}
