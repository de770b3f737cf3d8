/*
 * Same forwarding as TabAddForwarder: each onTabAdd call passes the activity and isExe straight to
 * WebViewActivity.handleTabAdd.
 */
package com.mycompany.app.web;

class TabAddForwarderSecond implements WebViewActivity.TabAddListener {
    private final WebViewActivity activity;

    public TabAddForwarderSecond(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabAdd(boolean isExe) {
        WebViewActivity.handleTabAdd(activity, isExe);
    }
}
