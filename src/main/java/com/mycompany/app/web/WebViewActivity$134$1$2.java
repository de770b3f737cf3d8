/*
 * Tab view callback for the commit-pending-list flow: it switches to view mode 2 and then posts
 * finishTabTask.
 */
package com.mycompany.app.web;

class WebViewActivity$134$1$2 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$134$1 owner;

    public WebViewActivity$134$1$2(WebViewActivity$134$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabViewReady() {
        // The mode change happens inside the switch callback, so it follows the tab view update.
        this.owner.owner.activity.updateViewMode(2, true);
        if (this.owner.owner.activity.rootView != null) {
            this.owner.owner.activity.rootView.post(new WebViewActivity$134$1$2$1(this));
        }
    }
}
