/*
 * Second step of the full-mode switch. It applies the full-screen margins for the current
 * hideStatus and hideNavi flags, then posts the final step, WebViewActivity$164$1$1$1, to the main
 * view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$164$1$1 implements Runnable {
    public final WebViewActivity$164$1 parent;

    public WebViewActivity$164$1$1(WebViewActivity$164$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity$164$1 outer = this.parent;
        WebViewActivity webViewActivity = outer.parent.activity;
        WebViewActivity.applyFullMargin(webViewActivity, webViewActivity.hideStatus, webViewActivity.hideNavi);
        View view = outer.parent.activity.mainView;
        // With no main view the final step never runs, so isSettingFull is left set.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$164$1$1$1(this));
    }
}
