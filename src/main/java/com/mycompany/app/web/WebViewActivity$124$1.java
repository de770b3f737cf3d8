/*
 * Second step of a stop/start cycle on the current web view. It starts the view that
 * WebViewActivity$124 stopped, then posts WebViewActivity$125 to reload the tab view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$124$1 implements Runnable {
    public final WebViewActivity$124 parent;

    public WebViewActivity$124$1(WebViewActivity$124 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity.startView(this.parent.activity.webView);
        View mainView = this.parent.activity.mainView;
        if (mainView != null) {
            mainView.post(new WebViewActivity$125(this.parent.activity));
        }
    }
}
