/*
 * Completion callback for the reload started by TabFrameCloseTask. It releases the frame parked in
 * activity.selectListenFrame, clearing the slot first, then calls updateTabView with mode 1 and
 * true.
 */
package com.mycompany.app.web;

class TabCloseListener implements WebViewActivity.TabViewListener
{
    private final WebViewActivity activity;

    public TabCloseListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete()
    {
        WebNestFrame viewFrame = activity.selectListenFrame;
        activity.selectListenFrame = null;
        if (viewFrame != null)
        {
            activity.releaseFrame(viewFrame);
        }

        activity.updateTabView(1, true);
    }
}
