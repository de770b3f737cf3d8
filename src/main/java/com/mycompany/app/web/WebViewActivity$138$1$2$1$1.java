/*
 * Last step of setting up an uninitialized web view. It installs the activity's web clients on the
 * current frame and view, passing 0 as the third argument. It then posts WebViewActivity$139 to
 * attach the frame.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$138$1$2$1$1 implements Runnable {
    public final WebViewActivity$138$1$2$1 parent;

    public WebViewActivity$138$1$2$1$1(WebViewActivity$138$1$2$1 webViewActivity$138$1$2$1) {
        this.parent = webViewActivity$138$1$2$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.parent.parent.task.task.activity;
        webViewActivity.initWebClients(webViewActivity.webFrame, webViewActivity.webView, 0);
        View view = this.parent.parent.task.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$139(this.parent.parent.task.task.activity));
    }
}
