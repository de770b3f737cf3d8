/*
 * Listener that forwards each tab-added callback, with its openTab flag, to the static
 * WebViewActivity.handleTabAdd for the owner's activity.
 */
package com.mycompany.app.web;

class WebViewActivity$535$1 implements WebViewActivity.TabAddListener  {
    public final WebViewActivity$535 owner;

    public WebViewActivity$535$1(WebViewActivity$535 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabAdded(boolean openTab) {
        WebViewActivity.handleTabAdd(owner.activity, openTab);
    }
}
