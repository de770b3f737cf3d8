/*
 * Fade callback for the guide frame: when a hide fade ends, it releases the frame, removes it from
 * the main frame and clears the activity's reference. With that reference cleared, GuideFrameTask
 * is able to build a new frame later.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyFadeListener;

class GuideFadeListener implements MyFadeListener
{
    public final WebViewActivity activity;

    public GuideFadeListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFadeEnd(boolean show)
    {
        if (!show)
        {
            if (this.activity.guideFrame != null && this.activity.mainFrame != null)
            {
                this.activity.guideFrame.release();
                this.activity.mainFrame.removeView(this.activity.guideFrame);
                this.activity.guideFrame = null;
            }
        }
    }

    @Override
    public final void onFadeChanged(boolean show, boolean isWorking)
    {
    }
}
