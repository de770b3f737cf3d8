/*
 * Posted from TabFrameReadyTask. It switches to activity.tabIndex, then moves the frame from
 * selectShowFrame into selectCloseFrame and posts TabFrameCloseTask.
 */
package com.mycompany.app.web;

class TabFrameShowTask implements Runnable
{
    private final WebViewActivity.TabFrameReadyTask outer;

    public TabFrameShowTask(WebViewActivity.TabFrameReadyTask outer)
    {
        this.outer = outer;
    }
    @Override
    public void run()
    {
        WebNestFrame viewFrame = outer.activity.selectShowFrame;
        outer.activity.selectShowFrame = null;
        outer.activity.setCurrentTab(outer.activity.tabIndex);
        outer.activity.selectCloseFrame = viewFrame;
        if (outer.activity.mainView == null)
        {
            return;
        }
        outer.activity.mainView.post(new TabFrameCloseTask(outer.activity));
    }
}
