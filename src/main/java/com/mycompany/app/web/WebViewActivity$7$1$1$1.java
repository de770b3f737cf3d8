/*
 * First step of the chain: sets up the web frame with the activity's frame and web view, then
 * queues the bar step; without a main view the chain stops.
 */
package com.mycompany.app.web;

class WebViewActivity$7$1$1$1 implements Runnable {
    public final WebViewActivity$7$1$1 activity;
    public WebViewActivity$7$1$1$1(WebViewActivity$7$1$1 activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        WebViewActivity parent = activity.parent.parent.activity;

        parent.initWebFrame(parent.webFrame, parent.webView, 0);
        if (parent.mainView == null) return;
        parent.mainView.post(new WebViewActivity$7$1$1$1$1(this));
    }
}
