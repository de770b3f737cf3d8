/*
 * Runs setupWebFrame in mode 0 on the activity's current webFrame and webView. It then posts
 * WebViewActivity$116$1$1$1 on mainView so the page loads on a later pass.
 */
package com.mycompany.app.web;

class WebViewActivity$116$1$1 implements Runnable {
    public final WebViewActivity$116$1 outer;
    
    public WebViewActivity$116$1$1(final WebViewActivity$116$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.outer.activity.setupWebFrame(this.outer.outer.activity.webFrame, this.outer.outer.activity.webView, 0);
        if (this.outer.outer.activity.mainView == null) {
            return;
        }
        this.outer.outer.activity.mainView.post(new WebViewActivity$116$1$1$1(this));
    }
}
