/*
 * Middle step of the bar update begun by WebViewActivity$163. After full-screen mode was set in
 * the previous frame, it applies the status bar for hideStatus and posts WebViewActivity$163$1$1$1
 * for the app-bar step.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$163$1$1 implements Runnable {
    public final WebViewActivity$163$1 parent;

    public WebViewActivity$163$1$1(WebViewActivity$163$1 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$163$1 webViewActivity$163$1 = this.parent;
        WebViewActivity webViewActivity = webViewActivity$163$1.parent.activity;
        WebViewActivity.applyStatusBar(webViewActivity, webViewActivity.hideStatus);
        View view = webViewActivity$163$1.parent.activity.mainView;
        // A null mainView ends the chain here, so the app-bar step that clears barUpdating is not
        // posted.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$163$1$1$1(this));
    }
}
