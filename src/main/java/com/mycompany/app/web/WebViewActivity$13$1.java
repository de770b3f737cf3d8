/*
 * Runnable that marks the owning activity's inset animation as finished and takes the quick search
 * view out of busy mode when that view exists.
 */
package com.mycompany.app.web;

class WebViewActivity$13$1 implements Runnable {
    public final WebViewActivity$13 parent;

    public WebViewActivity$13$1(WebViewActivity$13 webview) {
        this.parent = webview;
    }

    @Override
    public void run() {
        this.parent.activity.insetAnimating = false;
        if (this.parent.activity.quickSearch != null) {
            this.parent.activity.quickSearch.setBusyMode(false);
        }
    }
}
