/*
 * Second tab-add callback of the same parent with an identical body, forwarding the added flag and
 * the parent's activity to WebViewActivity.onTabAdded.
 */
package com.mycompany.app.web;

class WebViewActivity$325$2 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$325 parent;

    public WebViewActivity$325$2(WebViewActivity$325 webViewActivity$325) {
        this.parent = webViewActivity$325;
    }

    @Override
    public void onTabAdded(boolean added) {
        WebViewActivity.onTabAdded(this.parent.activity, added);
    }
}
