/*
 * First step of tab selection. It takes the item from activity.selectItem, clears the views in
 * tabContainer, and passes the item through selectAttachItem to TabSelectAttachTask. A missing
 * item or current frame ends the selection by clearing isTabSelecting.
 */
package com.mycompany.app.web;

class TabSelectTask implements Runnable
{
    private final WebViewActivity activity;

    public TabSelectTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WebTabAdapter.WebTabItem item = activity.selectItem;
        activity.selectItem = null;
        if (item == null || activity.currentFrame == null)
        {
            activity.isTabSelecting = false;
            return;
        }

        WebViewActivity.clearTabView(activity.tabContainer);
        activity.selectAttachItem = item;
        if (activity.mainView == null)
        {
            return;
        }
        activity.mainView.post(new TabSelectAttachTask(activity));
    }
}
