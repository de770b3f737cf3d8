/*
 * Starts a new search task for the quick search panel when a search type or search flags are set,
 * cancelling the previous one first.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class StartSearchTask implements Runnable {

    private final ShowQuickSearchTask parentTask;

    public StartSearchTask(ShowQuickSearchTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        if (!parentTask.activity.quickSearchOpen) return;

        // With searchType 0 and searchFlags 0, no search starts and cancelSearchTask is not
        // called.
        if (PrefWeb.searchType != 0 || PrefWeb.searchFlags != 0) {
            parentTask.activity.cancelSearchTask();
            // The open state is checked again after cancelSearchTask returns.
            if (parentTask.activity.quickSearchOpen && parentTask.activity.webView != null) {
                parentTask.activity.searchTask = new WebViewActivity.SearchTask(parentTask.activity);
                parentTask.activity.searchTask.startTask(parentTask.activity.context);
            }
        }
    }
}
