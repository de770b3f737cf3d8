/*
 * Attaches the current web frame when both frame and view exist, then posts the final switch step;
 * if either is null the attach is skipped but the final step is still posted.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$139 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$139(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        if (webViewActivity.webFrame != null && webViewActivity.webView != null) {
            this.activity.attachWebFrame();
        }
        View view = this.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$139$1(this));
    }
}
