/*
 * First step of a tab switch started from TabSwitchTask. It makes activity.switchIndex the current
 * tab, copies that index and the frame from switchFrame into the switchDone fields, and posts
 * TabIndexSwitchFinishTask. The frame slot is nulled when read.
 */
package com.mycompany.app.web;

class TabIndexSwitchTask implements Runnable
{
    private final WebViewActivity.TabSwitchTask outer;

    public TabIndexSwitchTask(WebViewActivity.TabSwitchTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        int newIndex = outer.activity.switchIndex;
        WebNestFrame viewFrame = outer.activity.switchFrame;
        outer.activity.switchFrame = null;
        outer.activity.setCurrentTab(newIndex);

        outer.activity.switchDoneIndex = newIndex;
        outer.activity.switchDoneFrame = viewFrame;
        if (outer.activity.mainView == null)
        {
            return;
        }
        outer.activity.mainView.post(new TabIndexSwitchFinishTask(outer.activity));
    }
}
