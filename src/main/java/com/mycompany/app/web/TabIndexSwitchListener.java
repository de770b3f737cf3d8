/*
 * Completion callback for the reload in TabIndexSwitchFinishTask. It releases the frame parked in
 * switchListenFrame, clearing the slot first, then moves to the parked switchListenIndex.
 */
package com.mycompany.app.web;

class TabIndexSwitchListener implements WebViewActivity.TabViewListener
{
    private final WebViewActivity activity;

    public TabIndexSwitchListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete()
    {
        int newIndex = activity.switchListenIndex;
        WebNestFrame viewFrame = activity.switchListenFrame;
        activity.switchListenFrame = null;
        if (viewFrame != null)
        {
            activity.releaseFrame(viewFrame);
        }

        activity.moveToTab(newIndex);
    }
}
