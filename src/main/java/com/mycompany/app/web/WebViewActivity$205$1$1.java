/*
 * Fifth rebuild step: reconnects the frame, the new view and the current tab through initWebFrame,
 * reaching the activity through two parent links, then posts the final step
 * WebViewActivity$205$1$1$1 on mainView.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$205$1$1 implements Runnable {
    public final WebViewActivity$205$1 parent;

    public WebViewActivity$205$1$1(WebViewActivity$205$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity$205 parent = this.parent.parent;
        WebViewActivity activity = parent.activity;
        activity.initWebFrame(activity.webFrame, activity.webView, activity.tabIndex);
        View view = parent.activity.mainView;
        if (view != null) {
            view.post(new WebViewActivity$205$1$1$1(this));
        }
    }
}
