/*
 * Fifth step of the popup chain: attaches the $295 client, the $296 chrome client and the $297
 * download listener to popupWebView, then posts the final transport step.
 */
package com.mycompany.app.web;

class WebViewActivity$294$1$1 implements Runnable {
    public final WebViewActivity$294$1 parent;

    public WebViewActivity$294$1$1(WebViewActivity$294$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.parent.parent.activity;
        WebNestView webNestView = webViewActivity.popupWebView;
        if (webNestView != null) {
            try {
                // The handlers are set before the transport step is posted, so the popup has them
                // before its page arrives. A failure here is printed, and the chain still goes on.
                webNestView.setWebViewClient(new WebViewActivity$288(webViewActivity));
                webViewActivity.popupWebView.setWebChromeClient(new WebViewActivity$289(webViewActivity));
                webViewActivity.popupWebView.setDownloadListener(new WebViewActivity$146(webViewActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.parent.parent.activity.mainView != null) {
            this.parent.parent.activity.mainView.post(new WebViewActivity$294$1$1$1(this));
        }
    }
}
