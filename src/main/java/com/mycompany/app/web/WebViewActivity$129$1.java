/*
 * Posted on the main view after WebViewActivity$129 removes a batch of tabs. If the list ended
 * empty, it adds a new tab, reports the removal and posts the toast. If tabs remain, it reloads
 * the tab view and leaves the report and toast to WebViewActivity$129$1$2.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$129$1 implements Runnable {
    public final WebViewActivity$129 parent;

    public WebViewActivity$129$1(WebViewActivity$129 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.activity.tabList == null) {
            // A null tabList ends this step with no new tab, no removal report and no toast.
            return;
        } else {
            if (this.parent.activity.tabList.size() == 0) {
                this.parent.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), false, null);
                this.parent.activity.onTabRemoved(this.parent.val$tabPos);
                View mainView = this.parent.activity.mainView;
                if (mainView == null) {
                    return;
                } else {
                    mainView.post(new WebViewActivity$129$1$1(this));
                }
            } else {
                // In this branch onTabRemoved waits for the tab view to finish loading.
                this.parent.activity.loadTabView(new WebViewActivity$129$1$2(this));
            }
        }
    }
}
