/*
 * First nested step of WebViewActivity$163. It applies the hideStatus and hideNavi flags through
 * setFullScreen, then posts WebViewActivity$163$1$1 so the status bar is applied on a later frame,
 * after this change has run.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$163$1 implements Runnable {
    public final WebViewActivity$163 parent;

    public WebViewActivity$163$1(WebViewActivity$163 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$163 webViewActivity$163 = this.parent;
        WebViewActivity webViewActivity = webViewActivity$163.activity;
        webViewActivity.setFullScreen(webViewActivity.hideStatus, webViewActivity.hideNavi);
        View view = webViewActivity$163.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$163$1$1(this));
    }
}
