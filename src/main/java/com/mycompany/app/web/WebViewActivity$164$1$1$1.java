package com.mycompany.app.web;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Last stage of the full-mode switch. The app bar expands with appBarExpanding set, $163 runs 300
 * ms later to sync the toolbar and clear the flag, and isSettingFull is cleared now.
 */
class WebViewActivity$164$1$1$1 implements Runnable {
    public final WebViewActivity$164$1$1 parent;

    public WebViewActivity$164$1$1$1(WebViewActivity$164$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity$164$1$1 outer = this.parent;
        WebViewActivity webViewActivity = outer.parent.parent.activity;
        webViewActivity.appBarExpanding = true;
        AppBarLayout appBarLayout = webViewActivity.appBar;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        View view = webViewActivity.mainView;
        if (view != null) {
            view.postDelayed(new WebViewActivity$163(webViewActivity), 300L);
        }
        outer.parent.parent.activity.isSettingFull = false;
    }
}
