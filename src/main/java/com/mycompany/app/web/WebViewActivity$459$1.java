/*
 * Reloads the quick view's news list only when the activity is not paused and the news
 * auto-refresh preference is on. The list must be loaded, idle, visible and not being edited, and
 * its last load must be more than 1800000 ms old.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;

class WebViewActivity$459$1 implements Runnable {
    public final WebViewActivity$459 parent;

    public WebViewActivity$459$1(WebViewActivity$459 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (!this.parent.activity.mIsPaused) {
            if (this.parent.activity.webView != null) {
                QuickView quickView = this.parent.activity.webView.mQuickView;
                if (quickView != null) {
                    if (PrefZtwo.newsAutoRefresh) {
                        // A zero mLoadTime is skipped, so the age test only runs against a
                        // recorded load time; a load already in progress also prevents a second
                        // reload.
                        if (quickView.mIsLoaded && quickView.mLoadTime != 0 && !quickView.mIsLoading) {
                            // reload once the list is older than 30 minutes
                            if (!(quickView.mAdapter == null || quickView.mListView == null || quickView.mAdapter.mIsEdit || quickView.getVisibility() != 0 || System.currentTimeMillis() <= quickView.mLoadTime + 1800000)) {
                                quickView.reloadList(true);
                            }
                        }
                    }
                }
            }
        }
    }
}
