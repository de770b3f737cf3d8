/*
 * Commits a prepared swap of the tab list. It takes the activity's pending new list, pending
 * delete list and delete count, and clears the two lists. Then, under the tab lock, it installs
 * the new list, shifts the index back by the count and persists both lists. Finally it posts the
 * UI follow-up.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;

import java.util.ArrayList;

class WebViewActivity$132 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$132(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        ArrayList newItems = webViewActivity.pendingTabList;
        ArrayList removeItems = webViewActivity.pendingDeleteList;
        // Only the two lists are cleared afterwards; the count keeps its value.
        int removeCount = webViewActivity.pendingDeleteCount;
        webViewActivity.pendingTabList = null;
        webViewActivity.pendingDeleteList = null;
        synchronized (this.activity.tabLock) {
            this.activity.tabList = newItems;
            WebViewActivity webViewActivity2 = this.activity;
            // Example: tabIndex 4 with removeCount 2 leaves tabIndex 2; no lower bound is applied
            // here.
            webViewActivity2.tabIndex -= removeCount;
            webViewActivity2.updateTabState();
            ArrayList<WebTabAdapter.WebTabItem> tabItems = this.activity.getTabItems();
            DbBookTab.updateTabList(this.activity.appContext, tabItems);
            DbBookTab.deleteTabList(this.activity.appContext, removeItems);
        }
        View view = this.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$132$1(this));
    }
}
