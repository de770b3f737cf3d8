/*
 * Runs an hour after a news load and reloads the quick view's news only when every condition
 * holds: auto refresh is on, news is shown and has a timestamp, no load is running, the adapter is
 * not in edit mode, the view is visible and the news is over 30 minutes old.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

class NewsRefreshTask implements Runnable {

    private final NewsListCallback parentCallback;

    public NewsRefreshTask(NewsListCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        // A stopped activity skips the refresh. Nothing here schedules another one; only a later
        // completed load does.
        if (parentCallback.activity.isStopped) return;

        if (parentCallback.activity.webView != null) {
            QuickView quickView = parentCallback.activity.webView.quickView;
            if (quickView != null && PrefZtwo.newsAutoRefresh && quickView.newsShown
                    && quickView.newsTime != 0L && !quickView.newsLoading) {
                QuickAdapter adapter = quickView.quickAdapter;
                // reload the news once the shown list is older than 30 minutes
                if (adapter != null && quickView.listView != null && !adapter.editMode
                        && quickView.getVisibility() == View.VISIBLE
                        && System.currentTimeMillis() > quickView.newsTime + 1800000L) {
                    quickView.loadNews(true);
                }
            }
        }
    }
}
