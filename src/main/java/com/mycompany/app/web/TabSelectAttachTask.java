/*
 * Second step of tab selection. It takes the item from selectAttachItem, reattaches the tab views
 * that TabSelectTask cleared, and passes the item through selectFrameItem to TabFrameAttachTask.
 * With no item or no current frame, it clears isTabSelecting and stops.
 */
package com.mycompany.app.web;

class TabSelectAttachTask implements Runnable
{
    private final WebViewActivity activity;

    public TabSelectAttachTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WebTabAdapter.WebTabItem item = activity.selectAttachItem;
        activity.selectAttachItem = null;
        if (item == null || activity.currentFrame == null)
        {
            activity.isTabSelecting = false;
            return;
        }

        WebViewActivity.attachTabView(activity.tabContainer);
        activity.selectFrameItem = item;
        if (activity.mainView == null)
        {
            return;
        }
        activity.mainView.post(new TabFrameAttachTask(activity));
    }
}
