/*
 * Final step when a batch close left no tabs: refreshes the tab list and shows the deleted toast.
 * It reaches the activity through the two task links.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class TabCloseDoneTask implements Runnable
{
    private final TabCloseBatchUiTask outer;

    public TabCloseDoneTask(TabCloseBatchUiTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.outer.activity.refreshTabList();
        MainUtil.showToast(outer.outer.activity, R.string.deleted);
    }
}
