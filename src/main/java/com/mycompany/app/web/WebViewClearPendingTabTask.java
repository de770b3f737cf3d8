/*
 * Replaces all stored tabs with one pending reset item. It takes and clears the activity's
 * resetTabItem and deletes the stored tabs for the current secret mode. It then resets the item's
 * time, parent, position and saved state, inserts it, and makes it the only tab at index 0.
 * Finally it posts the tab-view load to the main view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;

import java.util.ArrayList;

class WebViewClearPendingTabTask implements Runnable {
    public final WebViewActivity activity;

    public WebViewClearPendingTabTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        WebTabAdapter.WebTabItem webTabItem = this.activity.resetTabItem;
        this.activity.resetTabItem = null;
        // With no reset item it returns before touching storage, so the stored tabs are left
        // intact.
        if (webTabItem == null) {
            return;
        }
        DbBookTab.deleteTabs(this.activity.appContext, PrefSync.secretMode);
        webTabItem.tabTime = System.currentTimeMillis();
        webTabItem.parentId = -1L;
        webTabItem.position = 0;
        // With savedId 0 and no saved state, the item counts as never saved, so code that checks
        // savedId, such as the undelete path, opens it fresh.
        webTabItem.savedId = 0L;
        webTabItem.savedState = null;
        webTabItem.savedIndex = 0;
        DbBookTab.insertTab(this.activity.appContext, webTabItem, PrefSync.secretMode);
        ArrayList<WebTabAdapter.WebTabItem> arrayList = new ArrayList<>();
        this.activity.tabList = arrayList;
        arrayList.add(webTabItem);
        this.activity.tabIndex = 0;
        this.activity.updateTabState();
        View view = this.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewClearPendingTabTask$1(this));
    }
}
