/*
 * Forwards each tab-added callback and its flag to WebViewActivity.handleTabAdded for the parent's
 * activity.
 */
package com.mycompany.app.web;

class WebViewActivity$533$1 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$533 parent;

    public WebViewActivity$533$1(WebViewActivity$533 webViewActivity$533) {
        this.parent = webViewActivity$533;
    }

    @Override
    public final void onTabAdded(boolean z) {
        WebViewActivity.handleTabAdded(this.parent.activity, z);
    }
}
