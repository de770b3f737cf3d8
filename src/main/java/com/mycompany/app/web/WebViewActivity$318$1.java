/*
 * Tab-add callback that passes the added flag and the parent's activity to
 * WebViewActivity.afterTabAdd.
 */
package com.mycompany.app.web;

class WebViewActivity$318$1 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$318 parent;

    public WebViewActivity$318$1(WebViewActivity$318 parent) {
        this.parent = parent;
    }

    @Override
    public final void onTabAdded(boolean isAdd) {
        WebViewActivity.afterTabAdd(this.parent.activity, isAdd);
    }
}
