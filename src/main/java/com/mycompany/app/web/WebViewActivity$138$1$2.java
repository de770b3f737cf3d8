/*
 * Configures web settings on the activity's current web view, then posts the preference step of
 * the chain that sets up an uninitialized web view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$138$1$2 implements Runnable {
    public final WebViewActivity$138$1 task;

    public WebViewActivity$138$1$2(WebViewActivity$138$1 webViewActivity$138$1) {
        this.task = webViewActivity$138$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.task.task.activity;
        webViewActivity.initWebSettings(webViewActivity.webView);
        View view = this.task.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$138$1$2$1(this));
    }
}
