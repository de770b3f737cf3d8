/*
 * Middle step of the chain: it binds the web client to the current frame and view, then posts the
 * URL-restoring step to run as a later message.
 */
package com.mycompany.app.web;

class WebViewActivity$212$1$1 implements Runnable {
    public final WebViewActivity$212$1 parent;

    public WebViewActivity$212$1$1(WebViewActivity$212$1 this$2) {
        this.parent = this$2;
    }

    @Override
    public final void run() {
        this.parent.outer.activity.initWebClient(this.parent.outer.activity.webFrame, this.parent.outer.activity.webView, 0);
        if (this.parent.outer.activity.mainView != null) {
            this.parent.outer.activity.mainView.post(new WebViewActivity$212$1$1$1(this));
        }
    }
}
