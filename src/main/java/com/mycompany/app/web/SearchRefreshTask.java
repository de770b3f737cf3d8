/*
 * Asks the quick search panel to refresh its list; does nothing when there is no panel.
 */
package com.mycompany.app.web;

class SearchRefreshTask implements Runnable {

    private final WebViewActivity activity;

    public SearchRefreshTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.quickSearch == null) return;
        activity.quickSearch.refreshList();
    }
}
