/*
 * Deletes a chosen list of tabs. Under tabLock it releases each tab and removes it from the
 * activity list. It shifts tabIndex down by the number of removed tabs at or before it, renumbers
 * the tabs, and writes the remaining list and the deletions to DbBookTab. It then posts
 * WebViewActivity$129$1 to rebuild the UI for the outcome.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.web.WebTabAdapter.WebTabItem;

import java.util.ArrayList;
import java.util.Iterator;

class WebViewActivity$129 implements Runnable {
    public final WebViewActivity activity;
    public final ArrayList val$tabList;
    public final int val$tabPos;

    public WebViewActivity$129(WebViewActivity activity, ArrayList tabList, int tabPos) {
        this.activity = activity;
        this.val$tabList = tabList;
        this.val$tabPos = tabPos;
    }

    @Override
    public final void run() {
        // The lock covers the list edits, the index shift and both database writes, so all of them
        // happen as one unit with respect to other holders of tabLock.
        synchronized(this.activity.tabLock) {
            // count removed tabs at or before the current one to shift the current index
            int removedBefore = 0;
            Iterator iterator = this.val$tabList.iterator();
            while (iterator.hasNext()) {
                WebTabItem item = (WebTabItem)iterator.next();
                if (this.activity.tabList == null) {
                    break;
                }

                // The loop stops once the activity list is null or empty, so items after that
                // point are neither released nor removed. They are still passed to deleteTabList
                // below.
                if (this.activity.tabList.isEmpty()) {
                    break;
                }

                this.activity.releaseTab(item);
                this.activity.tabList.remove(item);
                // Example: with tabs indexed 0–4, tabIndex 3, and items 1 and 4 removed, only item
                // 1 satisfies index ≤ 3, so removedBefore is 1 and tabIndex becomes 2. Item
                // indexes are compared before resetTabIndex renumbers the list.
                if (item.index <= this.activity.tabIndex) {
                    ++removedBefore;
                }
            }

            this.activity.tabIndex -= removedBefore;
            // The list is renumbered before getTabItems, so the stored list reflects the new
            // positions.
            this.activity.resetTabIndex();
            ArrayList items = this.activity.getTabItems();
            DbBookTab.updateTabList(this.activity.appContext, items);
            DbBookTab.deleteTabList(this.activity.appContext, this.val$tabList);
        }

        View mainView = this.activity.mainView;
        if (mainView == null) {
            // With no mainView, the UI rebuild and the toast never run, although the tabs are
            // already deleted.
            return;
        } else {
            mainView.post(new WebViewActivity$129$1(this));
        }
    }
}
