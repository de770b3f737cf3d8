/*
 * Applies the shared web preferences to the activity's current web view, then posts the
 * client-installing step, so each stage runs in its own main-view message.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$138$1$2$1 implements Runnable {
    public final WebViewActivity$138$1$2 parent;

    public WebViewActivity$138$1$2$1(WebViewActivity$138$1$2 webViewActivity$138$1$2) {
        this.parent = webViewActivity$138$1$2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity.applyWebPrefs(this.parent.task.task.activity.webView);
        View view = this.parent.task.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$138$1$2$1$1(this));
    }
}
