/*
 * Passes the webClean cleanup step to the activity's runOnMain instead of running it inline.
 */
package com.mycompany.app.web;

class WebViewActivity$217$1 implements Runnable {
    public final WebViewActivity$217 parent;

    public WebViewActivity$217$1(WebViewActivity$217 this$1) {
        this.parent = this$1;
    }

    @Override
    public final void run() {
        this.parent.this$0.runOnMain(new WebViewActivity$217$1$1(this));
    }
}
