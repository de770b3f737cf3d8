/*
 * Refreshes one tab bar entry after a title change. The tab index stored in titleTabIndex is
 * mapped to an adapter position with getItemPosition, and that row is refreshed.
 */
package com.mycompany.app.web;

class TabTitleUpdateTask implements Runnable
{
    private final TabChromeClient outer;

    public TabTitleUpdateTask(TabChromeClient outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        int index = outer.activity.titleTabIndex;
        WebTabBarAdapter adapter = outer.activity.tabBarAdapter;
        if (adapter != null)
        {
            int i = adapter.getItemPosition(index);
            adapter.refreshItem(i);
        }
    }
}
