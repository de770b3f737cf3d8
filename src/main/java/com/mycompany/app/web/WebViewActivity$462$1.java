/*
 * Refreshes the news list in the current web view's quick view when the activity is not paused and
 * the auto-refresh conditions hold.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;

class WebViewActivity$462$1 implements Runnable {
    public final WebViewActivity$462 owner;

    public WebViewActivity$462$1(WebViewActivity$462 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.activity.isActivityPause) {
            WebNestView wnv = this.owner.activity.webView;
            if (wnv != null) {
                QuickView view = wnv.quickView;
                // refresh the news when the last load is older than 30 minutes
                if (view != null && PrefZtwo.newsAutoRefresh && view.isNewsOn && view.newsTime != 0 && !view.isNewsLoading && view.quickAdapter != null && view.listView != null && !view.quickAdapter.isEditMode && view.getVisibility() == 0 && System.currentTimeMillis() > view.newsTime + 1800000) {
                    // News must be on and not loading, with a nonzero newsTime. The adapter and
                    // list must exist and not be in edit mode, and the view must be VISIBLE (0).
                    view.refreshNews(true);
                }
            }
        }
    }
}
