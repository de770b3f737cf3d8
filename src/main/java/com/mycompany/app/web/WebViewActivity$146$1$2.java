/*
 * First step of a three-step chain: attaches the web view now, then posts
 * WebViewActivity$146$1$2$1, which resets it, so each step runs in a later message.
 */
package com.mycompany.app.web;

class WebViewActivity$146$1$2 implements Runnable {
    public final WebViewActivity$146$1 parent;

    public WebViewActivity$146$1$2(WebViewActivity$146$1 a_vh) {
        parent = a_vh;
    }

    @Override
    public final void run() {
        WebViewActivity activity = parent.parent.activity;
        activity.attachView(activity.webView);
        // A null mainView stops the chain here, so the reset and bind steps never run.
        if (activity.mainView == null) return;
        activity.mainView.post(new WebViewActivity$146$1$2$1(this));
    }
}
