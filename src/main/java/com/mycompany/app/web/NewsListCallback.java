/*
 * Receives news loading events and passes them to the web view and its quick view. Progress is
 * stored on the activity and then shown, and prepared items are forwarded. On completion the news
 * loader is cancelled and dropped, the loading state is cleared, the quick view adapter is
 * updated, and a refresh is scheduled on the web body one hour later.
 */
package com.mycompany.app.web;

import com.mycompany.app.data.DataNews;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickNews;

import java.util.List;

class NewsListCallback implements QuickNews.NewsListListener {

    final WebViewActivity activity;

    public NewsListCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewsProgress(int progress) {
        // Progress is kept on the activity even when no web view exists to show it.
        activity.newsProgress = progress;
        if (activity.webView == null) return;
        activity.webView.setNewsProgress(progress);
    }

    @Override
    public void onNewsPrepared(List itemList) {
        if (activity.quickNews == null) return;
        if (activity.webView == null) return;
        activity.webView.setNewsPrepared(itemList);
    }

    @Override
    public void onNewsLoaded(List itemList, boolean result) {
        // Once quickNews is null, a further completion does nothing, so each load is finished only
        // once.
        if (activity.quickNews == null) return;

        if (activity.quickNews != null) {
            activity.quickNews.cancel();
            activity.quickNews = null;
        }
        activity.newsProgress = 0;
        WebViewActivity.setNewsLoading(activity, false);

        if (activity.webView != null && activity.webView.quickView != null) {
            // Copies the timestamp from the shared DataNews instance; NewsRefreshTask compares it
            // with the current time.
            activity.webView.quickView.newsTime = DataNews.getInstance(activity.webView.quickView.context).newsTime;
            QuickAdapter adapter = activity.webView.quickView.quickAdapter;
            if (adapter != null) {
                if (result) {
                    adapter.clearNews();
                } else {
                    adapter.setNewsList(itemList, true);
                }
                adapter.newsLoading = false;
            }
            activity.webView.quickView.newsLoaded = true;
            activity.webView.quickView.updateNewsView();
        }

        if (activity.webBody == null) return;
        // One NewsRefreshTask instance is reused, and removing its pending callbacks first keeps
        // only one refresh queued.
        if (activity.newsRefreshTask == null) {
            activity.newsRefreshTask = new NewsRefreshTask(this);
        } else {
            activity.webBody.removeCallbacks(activity.newsRefreshTask);
        }
        // 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
        activity.webBody.postDelayed(activity.newsRefreshTask, 60 * 60 * 1000);
    }
}
