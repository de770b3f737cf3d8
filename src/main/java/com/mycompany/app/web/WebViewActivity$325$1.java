/*
 * Tab-add callback that forwards the added flag and its parent's activity to the static
 * WebViewActivity.onTabAdded.
 */
package com.mycompany.app.web;

class WebViewActivity$325$1 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$325 parent;

    public WebViewActivity$325$1(WebViewActivity$325 webViewActivity$325) {
        this.parent = webViewActivity$325;
    }

    @Override
    public void onTabAdded(boolean added) {
        WebViewActivity.onTabAdded(this.parent.activity, added);
    }
}
