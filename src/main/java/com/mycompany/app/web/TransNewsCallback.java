/*
 * Connects the translated news loader to the web view. It reports the web view's translation
 * position. On completion it drops a failed loader and passes the result to the web view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainTransNews;

class TransNewsCallback implements MainTransNews.TransNewsListener {

    private final WebViewActivity activity;

    public TransNewsCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getTransPosition() {
        // Without a web view the position is 0.
        if (activity.webView == null) return 0;
        return activity.webView.getTransPos();
    }

    @Override
    public void onTransLoaded(boolean result) {
        if (activity.transNews == null) return;

        // Only a failed load cancels and clears transNews; a successful load keeps it.
        if (!result && activity.transNews != null) {
            activity.transNews.cancel();
            activity.transNews = null;
        }
        if (activity.webView == null) return;
        activity.webView.setTransLoaded(result);
    }
}
