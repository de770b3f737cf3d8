/*
 * Third step of tab selection, after TabSelectTask and TabSelectAttachTask. It takes the item from
 * activity.selectFrameItem and resets the current frame's view. Depending on PrefWeb.keepBackItem,
 * it either sets the item as that frame's back item or clears the frame's back data.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class TabFrameAttachTask implements Runnable
{
    private final WebViewActivity activity;

    public TabFrameAttachTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WebTabAdapter.WebTabItem item = activity.selectFrameItem;
        activity.selectFrameItem = null;
        // With no item or no current frame, the selection chain stops here and isTabSelecting is
        // cleared.
        if (item == null || activity.currentFrame == null)
        {
            activity.isTabSelecting = false;
            return;
        }

        WebNestFrame oldView = activity.currentFrame;
        MainUtil.resetView(oldView);

        WebNestFrame newView = null;
        if (PrefWeb.keepBackItem)
        {
            newView = activity.currentFrame;
            newView.setBackItem(item);
        }
        else
        {
            activity.currentFrame.setBackData(null);
        }

        // The frame is handed on through selectShowFrame, which TabFrameShowTask reads after
        // TabFrameReadyTask runs.
        activity.selectShowFrame = newView;
        if (activity.mainView == null)
        {
            return;
        }
        activity.mainView.post(new WebViewActivity.TabFrameReadyTask(activity));
    }
}
