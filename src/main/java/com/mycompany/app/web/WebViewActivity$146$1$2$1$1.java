/*
 * Last chain step: binds webView into webFrame with 0 as the third argument, then posts
 * WebViewActivity$147 on the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$146$1$2$1$1 implements Runnable {
    public final WebViewActivity$146$1$2$1 parent;

    public WebViewActivity$146$1$2$1$1(WebViewActivity$146$1$2$1 a_vh) {
        parent = a_vh;
    }

    @Override
    public final void run() {
        WebViewActivity activity = parent.parent.parent.parent.activity;
        activity.bindView(activity.webFrame, activity.webView, 0);
        // If mainView is null the bind still happens but WebViewActivity$147 is never posted.
        if (activity.mainView == null) return;
        activity.mainView.post(new WebViewActivity$147(activity));
    }
}
