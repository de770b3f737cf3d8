/*
 * Size-change callback set on guideFrame; instead of re-padding inside the callback it posts
 * GuideRepaddingTask to mainHandler, and does nothing when there is no handler.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class GuideSizeListener implements ImageSizeListener {
    public final WebViewActivity activity;

    public GuideSizeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged(View view, int width, int height) {
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new GuideRepaddingTask(this));
    }
}
