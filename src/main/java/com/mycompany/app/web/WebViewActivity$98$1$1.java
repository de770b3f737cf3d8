/*
 * Applies the current frame and web view through applyWebFrame with a last argument of 0, then
 * posts WebViewActivity$98$1$1$1. It reads no step fields, so the step5* values wait untouched.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$98$1$1 implements Runnable {
    public final WebViewActivity$98$1 parent;

    public WebViewActivity$98$1$1(
            WebViewActivity$98$1 webViewActivity$98$1) {
        this.parent = webViewActivity$98$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$98 outer = this.parent.parent;
        WebViewActivity webViewActivity = outer.activity;
        webViewActivity.applyWebFrame(webViewActivity.webFrame, webViewActivity.webView, 0);
        // mainView is read after applyWebFrame has run, and a null value ends the chain here.
        View view = outer.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new
                WebViewActivity$98$1$1$1(this));
    }
}
