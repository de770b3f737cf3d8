/*
 * Second step of a tab switch, posted by TabIndexSwitchTask, reading the index and frame left in
 * switchDoneIndex and switchDoneFrame. If no tabs remain, it opens a home tab, releases the frame
 * and moves to the index directly. Otherwise it parks both for TabIndexSwitchListener and reloads
 * the tab view. isTabSwitching is cleared on both paths.
 */
package com.mycompany.app.web;

class TabIndexSwitchFinishTask implements Runnable
{
    private final WebViewActivity activity;

    public TabIndexSwitchFinishTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        int newIndex = activity.switchDoneIndex;
        WebNestFrame viewFrame = activity.switchDoneFrame;
        activity.switchDoneFrame = null;
        if (activity.tabList == null || activity.tabList.size() == 0)
        {
            activity.openNewTab(null, WebViewActivity.getHomeUrl(), false, null);
            if (viewFrame != null)
            {
                activity.releaseFrame(viewFrame);
            }
            activity.moveToTab(newIndex);
        }
        else
        {
            activity.switchListenIndex = newIndex;
            activity.switchListenFrame = viewFrame;
            activity.reloadTabView(new TabIndexSwitchListener(activity));
        }

        activity.isTabSwitching = false;
    }
}
