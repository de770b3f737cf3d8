/*
 * Forwards a tab-add callback, with its isExe flag, to WebViewActivity.handleTabAdd for the
 * activity it was built with.
 */
package com.mycompany.app.web;

class TabAddForwarder implements WebViewActivity.TabAddListener {
    private final WebViewActivity activity;

    public TabAddForwarder(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabAdd(boolean isExe) {
        WebViewActivity.handleTabAdd(activity, isExe);
    }
}
