/*
 * Installs the activity's web clients on webFrame and webView with mode 0, then posts
 * WebViewActivity$109$1$1$1 on rootView to load the page; with no root view nothing further runs.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$109$1$1 implements Runnable {
    public final WebViewActivity$109$1 this$2;

    public WebViewActivity$109$1$1(WebViewActivity$109$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        WebViewActivity$109$1 outer = this.this$2;
        WebViewActivity nest = outer.this$1.activity;
        nest.setWebClients(nest.webFrame, nest.webView, 0);
        View rootView = outer.this$1.activity.rootView;
        if (rootView == null) {
            return;
        }
        rootView.post(new WebViewActivity$109$1$1$1(this));
    }
}
