/*
 * Clears the current web view through WebViewActivity.clearWebView, then posts
 * WebViewActivity$110$1$1 to save state and load the staged page.
 */
package com.mycompany.app.web;

class WebViewActivity$110$1 implements Runnable {
    public final WebViewActivity$110 parent;

    public WebViewActivity$110$1(WebViewActivity$110 webViewActivity$110) {
        this.parent = webViewActivity$110;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity.clearWebView(this.parent.activity.webView);
        // If baseView is null the chain ends here, after the view was already cleared.
        if (this.parent.activity.baseView == null) {
            return;
        }
        this.parent.activity.baseView.post(new WebViewActivity$110$1$1(this));
    }
}
