package com.mycompany.app.web;

/**
 * Refreshes the current tab's item in the tab adapter. It then either ends the style pass or, when
 * a reload was requested, runs LoadUrlTask.
 */
class TabBarRefreshTask implements Runnable {
    public final WebViewActivity activity;

    public TabBarRefreshTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        boolean reload = this.activity.tabReloadPending;
        if (this.activity.tabAdapter != null) {
            // indexOf finds the position of currentTab, which refreshItem then redraws.
            this.activity.tabAdapter.refreshItem(this.activity.tabAdapter.indexOf(this.activity.currentTab));
        }
        if (!reload) {
            this.activity.styleTask = null;
            return;
        }
        this.activity.runTask(new LoadUrlTask(this.activity));
    }
}
