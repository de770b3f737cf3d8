/*
 * Passes the current web view to the static WebViewActivity.setWebSetting, then posts
 * WebViewActivity$98$1$1. This places the settings after the listeners set by WebViewActivity$98
 * and before the frame is applied.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$98$1 implements Runnable {
    public final WebViewActivity$98 parent;

    public WebViewActivity$98$1(
            WebViewActivity$98 webViewActivity$98) {
        this.parent = webViewActivity$98;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.parent.activity;
        WebViewActivity.setWebSetting(webViewActivity.webView);
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new
                WebViewActivity$98$1$1(this));
    }
}
