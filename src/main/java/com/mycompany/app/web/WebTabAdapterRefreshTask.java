/*
 * Selects the current tab in the tab bar adapter. It then either ends the chain by clearing
 * pendingTask or, when the tab list changed, runs WebGestureUpdateTask.
 */
package com.mycompany.app.web;

class WebTabAdapterRefreshTask implements Runnable
{
    public final WebViewActivity activity;

    public WebTabAdapterRefreshTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final boolean scrollChanged = this.activity.tabListUpdate;
        if (this.activity.tabBarAdapter != null) {
            this.activity.tabBarAdapter.selectPosition(this.activity.tabBarAdapter.findPosition(this.activity.tabIndex));
        }
        // WebAppBarExpandTask set tabListUpdate. With no list change, only the selection above is
        // updated.
        if (!scrollChanged) {
            this.activity.pendingTask = null;
            return;
        }
        this.activity.runTask(new WebGestureUpdateTask(this.activity));
    }
}
