/*
 * Hands the lists waiting in pendingMainList and pendingRecentList to the adapter, using the
 * recent list when mQckSchType is 2 and the main list otherwise, then posts QuickSearch$17 to
 * continue.
 */
package com.mycompany.app.quick;

import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.pref.PrefZtri;

import java.util.ArrayList;
import java.util.List;

class QuickSearch$15 implements Runnable {
    public final QuickSearch outer;

    public QuickSearch$15(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer;
        ArrayList arrayList = quickSearch.pendingMainList;
        List list = quickSearch.pendingRecentList;
        // Both pending fields are cleared before the null check, so the lists are dropped even
        // when no list view exists.
        quickSearch.pendingMainList = null;
        quickSearch.pendingRecentList = null;
        if (quickSearch.listView == null) {
            return;
        }
        QuickAdapter quickAdapter = quickSearch.adapter;
        if (quickAdapter != null) {
            quickAdapter.darkMode = quickSearch.darkMode;
            quickAdapter.bottomBar = quickSearch.bottomBar;
            if (PrefZtri.mQckSchType == 2) {
                // In recent mode the loader's pending items and the adapter's items are cleared
                // and itemList is set to null, leaving recentList as the only data shown.
                quickAdapter.isRecent = true;
                MainListLoader mainListLoader = quickAdapter.listLoader;
                if (mainListLoader != null) {
                    mainListLoader.pendingItems = null;
                }
                quickAdapter.clearItems();
                quickAdapter.recentList = list;
                quickAdapter.itemList = null;
                quickAdapter.notifyDataSetChanged();
            } else {
                quickAdapter.setMainList(arrayList, false);
            }
        }
        // QuickSearch$17 is posted even when the adapter is null.
        quickSearch.post(new QuickSearch$17(quickSearch));
    }
}
