/*
 * Task passed to runTask when the shown mode is not the active one. It appends a new start-page
 * tab to the shown list, saves that list's earlier tab count in PrefSync, and inserts the tab. It
 * then posts DialogTabMini$15$1$1 to switch modes.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebViewActivity;

import java.util.List;

class DialogTabMini$15$1 implements Runnable {
    public final DialogTabMini$15 runner;

    public DialogTabMini$15$1(DialogTabMini$15 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.runner.tabMini;
        WebTabAdapter adapter = tabMini.getAdapter(tabMini.mSecondList);
        // Without an adapter for the shown list, no tab is added and the mode never changes.
        if (adapter != null) {
            List tabList = adapter.tabList;
            int tabCount;
            if (tabList != null) {
                tabCount = tabList.size();
            } else {
                // A null list counts as zero tabs, so the new item takes position 0.
                tabCount = 0;
            }

            // append a new tab to the shown mode before switching to it
            WebTabAdapter.WebTabItem item = new WebTabAdapter.WebTabItem();
            item.tabId = DbBookTab.newTabId(tabList);
            item.tabKey = DbBookTab.newTabOrder(tabCount, tabList);
            // The new tab goes after the last one, so with 3 existing tabs it gets position 3.
            item.position = tabCount;
            item.url = WebViewActivity.getStartUrl();
            item.title = WebViewActivity.getTabTitle(this.runner.tabMini.context, item);
            item.tabMode = PrefWeb.tabMode;
            DialogTabMini dialog = this.runner.tabMini;
            boolean isSecret = dialog.mSecondList;
            // The saved count is the size before insertion: 3 in that example, although the list
            // then holds 4.
            if (isSecret) {
                PrefSync.mSecretCount = tabCount;
            } else {
                PrefSync.mNormalCount = tabCount;
            }

            DbBookTab.insertTab(dialog.context, item, isSecret);
            Handler handler = this.runner.tabMini.handler;
            if (handler != null) {
                handler.post(new DialogTabMini$15$1$1(this));
            }
        }
    }
}
