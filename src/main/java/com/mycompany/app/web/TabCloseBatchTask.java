/*
 * Closes a set of tabs in one pass, then hands off to TabCloseBatchUiTask on the main view's
 * queue.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookTab;

import java.util.ArrayList;

class TabCloseBatchTask implements Runnable
{
    final WebViewActivity activity;
    private final ArrayList<WebTabAdapter.WebTabItem> tabItems;
    final int index;

    public TabCloseBatchTask(WebViewActivity activity, ArrayList<WebTabAdapter.WebTabItem> tabItems,
                             int index)
    {
        this.activity = activity;
        this.tabItems = tabItems;
        this.index = index;
    }

    @Override
    public void run()
    {
        int backDown = 0;
        // The list edits, the tabIndex change and both database writes all happen under
        // activity.tabLock, so they are applied together.
        synchronized (activity.tabLock)
        {
            for (WebTabAdapter.WebTabItem itemTemp : tabItems)
            {
                // The loop stops early once the list is empty; all of tabItems is still passed to
                // deleteTabList afterwards.
                if (activity.tabList == null || activity.tabList.isEmpty())
                {
                    break;
                }
                activity.closeTabItem(itemTemp);
                activity.tabList.remove(itemTemp);
                // Each closed tab at or before the current one shifts the selection down. For
                // example, tabIndex 4 with closed items at 1 and 4 gives backDown 2, so tabIndex
                // becomes 2 before fixTabIndex runs.
                if (itemTemp.index <= activity.tabIndex)
                {
                    backDown++;
                }
            }

            activity.tabIndex -= backDown;
            activity.fixTabIndex();
            ArrayList<WebTabAdapter.WebTabItem> tempList = activity.getTabListCopy();
            // The remaining tabs are saved from a copy of the list, then the closed ones are
            // deleted from storage.
            DbBookTab.updateTabList(activity.context, tempList);
            DbBookTab.deleteTabList(activity.context, tabItems);
        }

        if (activity.mainView == null)
        {
            return;
        }
        activity.mainView.post(new TabCloseBatchUiTask(this));
    }
}
