/*
 * Final step when a batch close left tabs open: after the listener has moved to the saved index,
 * refreshes the tab list and shows the deleted toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class TabCloseListTask implements Runnable
{
    private final TabCloseBatchListener outer;

    public TabCloseListTask(TabCloseBatchListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.outer.outer.activity.refreshTabList();
        MainUtil.showToast(outer.outer.outer.activity, R.string.deleted);
    }
}
