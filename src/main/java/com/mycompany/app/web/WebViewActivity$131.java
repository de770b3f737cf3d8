/*
 * Closes a given list of tabs under the activity's tab lock. Each tab is destroyed and removed
 * from the tab list. The current index is shifted back by the number of closed tabs at or before
 * it. The tab store then gets the remaining items and is told to delete the closed ones. After the
 * lock is released, the UI follow-up is posted to the main view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;

import java.util.ArrayList;
import java.util.List;

class WebViewActivity$131 implements Runnable {
    public final WebViewActivity activity;
    public final ArrayList closeList;

    public WebViewActivity$131(WebViewActivity activity2, ArrayList arrayList) {
        this.activity = activity2;
        this.closeList = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.activity.tabLock) {
            ArrayList arrayList = this.closeList;
            int size = arrayList.size();
            int i = 0;
            for (int i2 = 0; i2 < size; i2++) {
                WebTabAdapter.WebTabItem webTabItem = (WebTabAdapter.WebTabItem) arrayList.get(i2);
                List<WebTabAdapter.WebTabItem> list = this.activity.tabList;
                // If the tab list becomes null or empty mid-loop, the rest of closeList is skipped
                // here but is still passed whole to deleteTabList below.
                if (list == null || list.isEmpty()) {
                    break;
                }
                this.activity.destroyTab(webTabItem);
                this.activity.tabList.remove(webTabItem);
                // Example: tabIndex 3 with closed items at positions 1, 3 and 5 gives i = 2, so
                // tabIndex becomes 1; stored positions are used as they are, not recomputed after
                // each removal.
                if (webTabItem.position <= this.activity.tabIndex) {
                    i++;
                }
            }
            WebViewActivity webViewActivity = this.activity;
            webViewActivity.tabIndex -= i;
            webViewActivity.updateTabState();
            ArrayList<WebTabAdapter.WebTabItem> tabItems = this.activity.getTabItems();
            DbBookTab.updateTabList(this.activity.appContext, tabItems);
            DbBookTab.deleteTabList(this.activity.appContext, this.closeList);
        }
        View view = this.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$131$1(this));
    }
}
