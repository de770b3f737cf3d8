/*
 * Begins the refresh-tab sequence WebViewActivity$124 → $124$1 → $125 → $125$1. It stops the web
 * view here and posts the restart, so stop and start run in separate main-view turns.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$124 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$124(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.stopView(this.activity.webView);
        View mainView = this.activity.mainView;
        if (mainView != null) {
            mainView.post(new WebViewActivity$124$1(this));
        }
    }
}
