/*
 * Installs the activity's web clients on liveFrame and liveWebView with mode 1, then hands
 * WebViewActivity$113$1$1$1$1 to runWhenReady rather than posting it on a view.
 */
package com.mycompany.app.web;

class WebViewActivity$113$1$1$1 implements Runnable {
    public final WebViewActivity$113$1$1 this$3;

    public WebViewActivity$113$1$1$1(WebViewActivity$113$1$1 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public void run() {
        WebViewActivity$113$1$1 outer = this.this$3;
        WebViewActivity activity = outer.this$2.this$1.this$0;
        WebNestView loadedWebView = activity.liveWebView;
        activity.setWebClients(activity.liveFrame, loadedWebView, 1);
        outer.this$2.this$1.this$0.runWhenReady(new WebViewActivity$113$1$1$1$1(this));
    }
}
