/*
 * Last nested step begun from WebViewActivity$163. It expands the app bar with barExpanding set,
 * schedules WebViewActivity$164 on mainView 300 ms later, and clears barUpdating.
 */
package com.mycompany.app.web;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

class WebViewActivity$163$1$1$1 implements Runnable {
    public final WebViewActivity$163$1$1 parent;

    public WebViewActivity$163$1$1$1(WebViewActivity$163$1$1 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.parent.parent.parent.activity;
        webViewActivity.barExpanding = true;
        AppBarLayout appBarLayout = webViewActivity.appBar;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        View view = webViewActivity.mainView;
        if (view != null) {
            view.postDelayed(new WebViewActivity$164(webViewActivity), 300L);
        }
        // barUpdating is cleared even when appBar or mainView is null; the parent chain is
        // followed back to the same activity to reach it.
        this.parent.parent.parent.activity.barUpdating = false;
    }
}
