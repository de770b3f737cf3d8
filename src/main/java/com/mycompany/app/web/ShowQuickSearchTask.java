/*
 * Puts the activity into search mode and shows the quick search panel with the current quick mode
 * and bar visibility. It then posts StartSearchTask to the handler.
 */
package com.mycompany.app.web;

class ShowQuickSearchTask implements Runnable {

    final WebViewActivity activity;

    public ShowQuickSearchTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each task in this chain checks quickSearchOpen again, because the panel can close
        // between posts.
        if (!activity.quickSearchOpen) return;

        activity.setSearchMode(true);
        if (activity.quickSearch != null) {
            activity.quickSearch.showSearch(true, activity.quickMode, !activity.isBarHidden());
        }

        if (activity.handler == null) return;
        activity.handler.post(new StartSearchTask(this));
    }
}
