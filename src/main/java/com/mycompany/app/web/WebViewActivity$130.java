/*
 * When a pending tab item is set, it becomes the only tab: stored tabs for the current secret mode
 * are deleted, the item is reset and inserted, the in-memory list is rebuilt around it, and
 * loading is posted to the main view.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;

import java.util.ArrayList;

class WebViewActivity$130 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$130(WebViewActivity webview) {
        this.activity = webview;
    }

    @Override
    public void run() {
        final WebTabAdapter.WebTabItem webtabitem = this.activity.pendingTabItem;
        // The field is cleared before use so the item is consumed only once.
        this.activity.pendingTabItem = null;
        if (webtabitem == null) {
        } else {
            DbBookTab.deleteTabs(this.activity.context, PrefSync.secretMode);
            // The item gets a new id from the clock in milliseconds, and its saved state is reset
            // before insertion.
            webtabitem.tabId = System.currentTimeMillis();
            webtabitem.parentId = -1L;
            webtabitem.position = 0;
            webtabitem.lastTime = 0L;
            webtabitem.thumbnail = null;
            webtabitem.scrollPos = 0;
            DbBookTab.insertTab(this.activity.context, webtabitem, PrefSync.secretMode);
            this.activity.tabList = new ArrayList<>();
            this.activity.tabList.add(webtabitem);
            this.activity.tabIndex = 0;
            this.activity.updateTabCount();
            if (this.activity.mainView == null) {
            } else {
                this.activity.mainView.post(new WebViewActivity$130$1(this));
            }
        }
    }
}
