/*
 * Saves the web state of the current frame and view with mode 0, then posts
 * WebViewActivity$110$1$1$1 to load the staged page; nothing is posted without baseView.
 */
package com.mycompany.app.web;

class WebViewActivity$110$1$1 implements Runnable {
    public final WebViewActivity$110$1 parent;

    public WebViewActivity$110$1$1(WebViewActivity$110$1 webViewActivity$110$1) {
        this.parent = webViewActivity$110$1;
    }

    @Override // java.lang.Runnable
    public void run() {
        // State is saved before the load step is posted, so the view's current state is captured
        // before it loads new content.
        this.parent.parent.activity.saveWebState(this.parent.parent.activity.webFrame, this.parent.parent.activity.webView, 0);
        if (this.parent.parent.activity.baseView == null) {
            return;
        }
        this.parent.parent.activity.baseView.post(new WebViewActivity$110$1$1$1(this));
    }
}
