package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

// Size listener that reapplies the guide frame padding when its size changes.
class ImageSizeChangeListener implements ImageSizeListener
{
    public final WebViewActivity activity;

    // Initializes this object with the parent activity.
    public ImageSizeChangeListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Posts a padding update for the guide frame.
     * @param view the resized view
     * @param width new width
     * @param height new height
     */
    @Override
    public final void onSizeChanged(View view, int width, int height)
    {
        // Posting moves the padding change out of this size callback. With no handler the update
        // is dropped.
        if (this.activity.handler == null) return;
        this.activity.handler.post(new PaddingUpdateTask(this));
    }
}
