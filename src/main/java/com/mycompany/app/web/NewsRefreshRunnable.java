/*
 * Reloads the quick view's news when auto refresh is on and the visible list is stale. The check
 * is skipped while the activity is paused or when no web view exists.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

class NewsRefreshRunnable implements Runnable {
    
    private final NewsListCallback owner;
    
    NewsRefreshRunnable(NewsListCallback Owner) {
        owner = Owner;
    }
    
    @Override
    public void run() {
        if (owner.activity.isPaused) {
            return;
        }
        WebNestView nestView = owner.activity.webView;
        if (nestView == null) {
            return;
        }
        QuickView quickView = nestView.quickView;
        // News must be enabled, a previous load time must be recorded, and no load may be running,
        // so a load already in progress is not restarted.
        if (quickView != null && PrefZtwo.newsAutoRefresh && quickView.newsEnabled
                && quickView.newsTime != 0L && !quickView.newsLoading) {
            // An edited or hidden list is left alone. For example, news loaded at 1000000 ms
            // reloads only on the first run after the clock passes 2800000 ms.
            QuickAdapter adapter = quickView.adapter;
            // Reload the visible news once they are older than 30 minutes
            if (adapter != null && quickView.newsList != null && !adapter.isEditing
                    && quickView.getVisibility() == View.VISIBLE
                    && System.currentTimeMillis() > quickView.newsTime + 1800000L) {
                quickView.reloadNews(true);
            }
        }
    }
}
