/*
 * Tab-view listener at the end of the refresh sequence. It picks tab mode 1 when useFirstMode is
 * set and mode 2 otherwise, then refreshes the tab bar.
 */
package com.mycompany.app.web;

class WebViewActivity$125$1 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$125 parent;

    public WebViewActivity$125$1(WebViewActivity$125 parent) {
        this.parent = parent;
    }

    @Override
    public final void onTabViewReady() {
        if (this.parent.activity.useFirstMode) {
            this.parent.activity.setTabMode(1, false);
        } else {
            this.parent.activity.setTabMode(2, false);
        }

        this.parent.activity.refreshTabBar();
    }
}
