/*
 * Resumes the activity's current web view when this task runs, and skips the call if the view was
 * cleared during the delay.
 */
package com.mycompany.app.web;

class WebViewActivity$239$1 implements Runnable {

    public final WebViewActivity$239 owner;

    public WebViewActivity$239$1(final WebViewActivity$239 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebNestView webView = this.owner.activity.webView;
        if (webView == null) {
            return;
        }
        webView.onResume();
    }
}
