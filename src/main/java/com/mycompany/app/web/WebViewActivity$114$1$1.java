/*
 * Clears the staged open view with WebViewActivity.clearWebView and posts
 * WebViewActivity$114$1$1$1, which saves its state and opens it in a tab.
 */
package com.mycompany.app.web;

class WebViewActivity$114$1$1 implements Runnable {
    public final WebViewActivity$114$1 parent;

    public WebViewActivity$114$1$1(WebViewActivity$114$1 webViewActivity$114$1) {
        this.parent = webViewActivity$114$1;
    }

    public void run() {
        WebViewActivity.clearWebView(this.parent.parent.activity.openView);
        // Without baseView the open fields stay set and no tab is opened.
        if (this.parent.parent.activity.baseView == null) {
            return;
        }
        this.parent.parent.activity.baseView.post(new WebViewActivity$114$1$1$1(this));
    }
}
