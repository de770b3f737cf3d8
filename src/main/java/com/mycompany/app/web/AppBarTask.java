/*
 * Applies pending app bar expand or collapse flags. It then either hands the tab reload flag to a
 * posted TabBarRefreshTask or ends the style pass by clearing styleTask.
 */
package com.mycompany.app.web;

class AppBarTask implements Runnable {
    public final WebViewActivity activity;

    public AppBarTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        boolean reload = this.activity.tabReload;
        boolean expand = this.activity.expandBar;
        // collapseBar is checked first, so when both flags are set the bar collapses.
        if (this.activity.collapseBar) {
            if (this.activity.appBar != null) {
                this.activity.appBar.setExpanded(false);
            }
        } else if (expand && this.activity.appBar != null) {
            this.activity.appBar.setExpanded(true);
        }
        // When a refresh is posted, styleTask stays set; TabBarRefreshTask or LoadUrlTask clears
        // it later. A null rootView returns without clearing it.
        if (reload || this.activity.tabAdapter != null) {
            this.activity.tabReloadPending = reload;
            if (this.activity.rootView == null) {
                return;
            }
            this.activity.rootView.post(new TabBarRefreshTask(this.activity));
            return;
        }
        this.activity.styleTask = null;
    }
}
