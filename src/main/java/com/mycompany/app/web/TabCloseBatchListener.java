/*
 * Runs once the tab view has reloaded after a batch close. It moves to the index saved by
 * TabCloseBatchTask, then posts TabCloseListTask to refresh the list and show the deleted toast.
 */
package com.mycompany.app.web;

class TabCloseBatchListener implements WebViewActivity.TabViewListener
{
    final TabCloseBatchUiTask outer;

    public TabCloseBatchListener(TabCloseBatchUiTask uiTask)
    {
        this.outer = uiTask;
    }

    @Override
    public void onComplete()
    {
        outer.outer.activity.moveToTab(outer.outer.index);
        if (outer.outer.activity.mainView == null)
        {
            return;
        }
        outer.outer.activity.mainView.post(new TabCloseListTask(this));
    }
}
