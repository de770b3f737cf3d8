/*
 * Final reset-tab step. If no tabs remain (tabList null or empty), it opens a new tab at the
 * new-tab URL, destroys the detached frame at once and refreshes the tab bar. Otherwise it parks
 * the frame in resetFrameWaiting and reloads the tab view, and WebViewActivity$123 destroys the
 * frame once that view is ready.
 */
package com.mycompany.app.web;

class WebViewActivity$122 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$122(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebNestFrame frame = this.activity.resetFrameDeleted;
        this.activity.resetFrameDeleted = null;
        if (this.activity.tabList == null) {
            this.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), false, null);
            if (frame != null) {
                this.activity.destroyFrame(frame);
            }

            this.activity.refreshTabBar();
            this.activity.isResetTab = false;
        } else {
            if (this.activity.tabList.size() == 0) {
                this.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), false, null);
                if (frame != null) {
                    this.activity.destroyFrame(frame);
                }

                this.activity.refreshTabBar();
                this.activity.isResetTab = false;
            } else {
                // The frame is not destroyed yet here. It waits until loadTabView reports
                // readiness through the listener.
                this.activity.resetFrameWaiting = frame;
                WebViewActivity.TabViewListener listener = new WebViewActivity$123(this.activity);
                this.activity.loadTabView(listener);
                this.activity.refreshTabBar();
                // isResetTab is cleared right after loadTabView returns, not in the listener, so a
                // new reset can begin before onTabViewReady fires.
                this.activity.isResetTab = false;
            }
        }

    }
}
