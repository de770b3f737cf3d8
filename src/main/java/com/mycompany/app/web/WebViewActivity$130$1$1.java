/*
 * Once the loaded tab's view is ready, this listener refreshes the tab bar and then queues the end
 * of the tab change on the main view, skipping that step without one.
 */
package com.mycompany.app.web;

class WebViewActivity$130$1$1 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$130$1 parent;

    public WebViewActivity$130$1$1(WebViewActivity$130$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onTabViewReady() {
        this.parent.parent.activity.updateTabBar(2, true);
        if (this.parent.parent.activity.mainView == null) {
            return;
        } else {
            this.parent.parent.activity.mainView.post(new WebViewActivity$130$1$1$1(this));
        }
    }
}
