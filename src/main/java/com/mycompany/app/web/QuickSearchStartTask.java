/*
 * If the panel is still open and a web view exists, this turns on quick search in the web view and
 * runs LoadRecentBooksTask through runInBackground.
 */
package com.mycompany.app.web;

class QuickSearchStartTask implements Runnable {

    private final WebViewActivity activity;

    public QuickSearchStartTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.quickSearchOpen) return;

        if (activity.webView != null) {
            activity.webView.setQuickSearch(true);
            activity.runInBackground(new LoadRecentBooksTask(activity));
        }
    }
}
