/*
 * Reapplies getGuidePadding to the guide frame as its left and right padding after a size change.
 * It does nothing when no frame exists or the left padding already matches, so layout is requested
 * only on a real change.
 */
package com.mycompany.app.web;

class PaddingUpdateTask implements Runnable
{
    public final ImageSizeChangeListener parentListener;

    public PaddingUpdateTask(ImageSizeChangeListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public final void run()
    {
        if (this.parentListener.activity.guideFrame == null)
            return;
        int padding = this.parentListener.activity.getGuidePadding();
        if (padding == this.parentListener.activity.guideFrame.getPaddingLeft())
            return;
        this.parentListener.activity.guideFrame.setPadding(padding, 0, padding, 0);
        this.parentListener.activity.guideFrame.requestLayout();
    }
}
