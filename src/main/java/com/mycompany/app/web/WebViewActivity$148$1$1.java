/*
 * Middle step of the chain: it attaches the activity's web view to its frame through attachPage
 * with argument 0, then posts the forwarding step.
 */
package com.mycompany.app.web;

class WebViewActivity$148$1$1 implements Runnable {
    public final WebViewActivity$148$1 outer;

    public WebViewActivity$148$1$1(WebViewActivity$148$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.outer.activity.attachPage(this.outer.outer.activity.webFrame, this.outer.outer.activity.webView, 0);
        if (this.outer.outer.activity.mainView != null) {
            this.outer.outer.activity.mainView.post(new WebViewActivity$148$1$1$1(this));
        }
    }
}
