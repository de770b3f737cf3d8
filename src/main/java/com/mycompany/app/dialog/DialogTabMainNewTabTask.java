/*
 * Builds a new tab item for the shown list and stores it through DbBookTab.insertTab, then posts
 * DialogTabMainNewTabDone to the handler so that it can open the list. DialogTabMainNewTabClick
 * starts it with executeTask.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebViewActivity;

import java.util.List;

class DialogTabMainNewTabTask implements Runnable {
    public final DialogTabMainNewTabClick parent;

    public DialogTabMainNewTabTask(DialogTabMainNewTabClick newTabClick) {
        parent = newTabClick;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMain dialogTabMain = parent.main;
        WebTabAdapter adapter = dialogTabMain.getAdapter(dialogTabMain.isSecretTab);
        if (adapter != null) {
            // size stays 0 when tabList is null, so the new item is placed at position 0.
            int size = 0;
            List tabList = adapter.tabList;
            if (tabList != null) {
                size = tabList.size();
            }
            WebTabAdapter.WebTabItem item = new WebTabAdapter.WebTabItem();
            item.tabId = DbBookTab.newTabId(tabList);
            item.tabKey = DbBookTab.newTabOrder(size, tabList);
            // The new tab is appended after the existing ones. With 3 tabs, its position is 3, and
            // the mode's index in PrefSync is set to 3 as well, pointing at the new row.
            item.position = size;
            item.url = WebViewActivity.getNewTabUrl();
            item.title = WebViewActivity.getTabTitle(dialogTabMain.context, item);
            item.tabMode = PrefWeb.tabMode;
            // isSecond picks both the PrefSync index that is written and the list that insertTab
            // writes to, so the two always agree.
            boolean isSecond = dialogTabMain.isSecretTab;
            if (isSecond) {
                PrefSync.mSecretIndex = size;
            } else {
                PrefSync.mNormalIndex = size;
            }
            DbBookTab.insertTab(dialogTabMain.context, item, isSecond);
            Handler handler = dialogTabMain.handler;
            // With no handler the tab is still inserted, but the open step is skipped.
            if (handler != null) {
                handler.post(new DialogTabMainNewTabDone(this));
            }
        }
    }
}
