/*
 * Fourth rebuild step: runs the static setupWebViewLast on the new view, then posts
 * WebViewActivity$205$1$1 on mainView; with no mainView the chain ends here.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$205$1 implements Runnable {
    public final WebViewActivity$205 parent;

    public WebViewActivity$205$1(WebViewActivity$205 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.parent.activity;
        WebViewActivity.setupWebViewLast(activity.webView);
        View view = activity.mainView;
        if (view != null) {
            view.post(new WebViewActivity$205$1$1(this));
        }
    }
}
