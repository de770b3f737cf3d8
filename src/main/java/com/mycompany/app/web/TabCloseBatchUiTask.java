/*
 * Main-thread follow-up to a batch close. If every tab was closed, it opens a home tab, moves to
 * the saved index and posts TabCloseDoneTask. Otherwise it reloads the tab view and lets
 * TabCloseBatchListener continue.
 */
package com.mycompany.app.web;

class TabCloseBatchUiTask implements Runnable
{
    final TabCloseBatchTask outer;

    public TabCloseBatchUiTask(TabCloseBatchTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        if (outer.activity.tabList == null)
        {
            return;
        }

        if (outer.activity.tabList.size() == 0)
        {
            outer.activity.openNewTab(null, WebViewActivity.getHomeUrl(), false, null);
            outer.activity.moveToTab(outer.index);
            if (outer.activity.mainView == null)
            {
                return;
            }
            outer.activity.mainView.post(new TabCloseDoneTask(this));
            return;
        }

        outer.activity.reloadTabView(new TabCloseBatchListener(this));
    }
}
