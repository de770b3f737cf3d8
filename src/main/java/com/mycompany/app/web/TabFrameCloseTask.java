/*
 * Last step of tab selection; it takes the frame parked in activity.selectCloseFrame. With no tabs
 * left, it opens a home tab and releases the frame at once. Otherwise the release waits for
 * TabCloseListener after the tab view reloads. Both paths update tab state and clear
 * isTabSelecting.
 */
package com.mycompany.app.web;

class TabFrameCloseTask implements Runnable
{
    private final WebViewActivity activity;

    public TabFrameCloseTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WebNestFrame viewFrame = activity.selectCloseFrame;
        activity.selectCloseFrame = null;

        if (activity.tabList == null || activity.tabList.size() == 0)
        {
            activity.openNewTab(null, WebViewActivity.getHomeUrl(), false, null);
            if (viewFrame != null)
            {
                activity.releaseFrame(viewFrame);
            }
        }
        else
        {
            activity.selectListenFrame = viewFrame;
            activity.reloadTabView(new TabCloseListener(activity));
        }

        activity.updateTabState();
        activity.isTabSelecting = false;
    }
}
