/*
 * Expands the app bar when asked, then either ends the pending task chain or posts
 * WebTabAdapterRefreshTask on the main view. The tab-list flag is read first and copied into
 * tabListUpdate for that next step.
 */
package com.mycompany.app.web;

class WebAppBarExpandTask implements Runnable
{
    public final WebViewActivity activity;

    public WebAppBarExpandTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean scrollChanged = this.activity.tabListChanged;
        if (this.activity.appBarExpand && this.activity.appBarLayout != null) {
            this.activity.appBarLayout.setExpanded(true);
        }
        // With no tab-list change and no adapter there is nothing to refresh, so clearing
        // pendingTask ends the chain here.
        if (!scrollChanged && this.activity.tabBarAdapter == null) {
            this.activity.pendingTask = null;
            return;
        }
        this.activity.tabListUpdate = scrollChanged;
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebTabAdapterRefreshTask(this.activity));
        }
    }
}
