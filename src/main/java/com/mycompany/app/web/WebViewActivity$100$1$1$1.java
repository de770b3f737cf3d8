/*
 * Hands the add-tab step to the activity's runTask by wrapping this object in
 * WebViewActivity$100$1$1$1$1, which reaches the activity through the parent chain.
 */
package com.mycompany.app.web;

class WebViewActivity$100$1$1$1 implements Runnable {
    public final WebViewActivity$100$1$1 parent;

    public WebViewActivity$100$1$1$1(WebViewActivity$100$1$1 webViewActivity$100$1$1) {
        this.parent = webViewActivity$100$1$1;
    }

    public void run() {
        this.parent.parent.parent.activity.runTask(new WebViewActivity$100$1$1$1$1(this));
    }
}
