/*
 * Second tab-add callback from WebViewActivity$318, forwarding the added flag and the parent's
 * activity to afterTabAdd exactly as $318$1 does.
 */
package com.mycompany.app.web;

class WebViewActivity$318$2 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$318 parent;

    public WebViewActivity$318$2(WebViewActivity$318 parent) {
        this.parent = parent;
    }

    @Override
    public final void onTabAdded(boolean isAdd) {
        WebViewActivity.afterTabAdd(this.parent.activity, isAdd);
    }
}
