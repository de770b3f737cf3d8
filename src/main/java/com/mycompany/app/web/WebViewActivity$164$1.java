/*
 * First step of the full-mode switch. It sets the full layout from hideStatus and hideNavi, then
 * posts the margin step to the main view so it runs on a later pass.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$164$1 implements Runnable {
    public final WebViewActivity$164 parent;

    public WebViewActivity$164$1(WebViewActivity$164 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity$164 outer = this.parent;
        WebViewActivity webViewActivity = outer.activity;
        webViewActivity.setFullLayout(webViewActivity.hideStatus, webViewActivity.hideNavi);
        View view = outer.activity.mainView;
        // A null main view stops the chain before margins are applied.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$164$1$1(this));
    }
}
