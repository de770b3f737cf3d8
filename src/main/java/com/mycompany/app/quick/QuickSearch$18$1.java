/*
 * Runs 300 ms after QuickSearch$18 changes the mode: empties the current adapter, detaches it from
 * QuickSearch, then posts QuickSearch$18$1$1 as the next step.
 */
package com.mycompany.app.quick;

import com.mycompany.app.main.MainListLoader;

class QuickSearch$18$1 implements Runnable {
    public final QuickSearch$18 outer;

    public QuickSearch$18$1(QuickSearch$18 quickSearch$18) {
        this.outer = quickSearch$18;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer.owner;
        QuickAdapter quickAdapter = quickSearch.adapter;
        if (quickAdapter != null) {
            MainListLoader mainListLoader = quickAdapter.listLoader;
            if (mainListLoader != null) {
                // The loader's pending items and all three lists are nulled before
                // notifyDataSetChanged, so the view redraws empty.
                mainListLoader.pendingItems = null;
            }
            quickAdapter.itemList = null;
            quickAdapter.savedList = null;
            quickAdapter.recentList = null;
            quickAdapter.notifyDataSetChanged();
            quickSearch.adapter = null;
        }
        // When adapter is already null, only this next step is posted.
        quickSearch.post(new QuickSearch$18$1$1(this));
    }
}
