/*
 * Tab view listener that rebuilds the activity's tab list when the tab view reports it is ready.
 */
package com.mycompany.app.web;

class WebViewActivity$169$1 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$169 parent;

    public WebViewActivity$169$1(WebViewActivity$169 parent) {
        this.parent = parent;
    }

    @Override
    public final void onTabViewReady() {
        WebViewActivity webViewActivity = this.parent.activity;
        webViewActivity.refreshTabList();
    }
}
