package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.pref.PrefPdf;

/**
 * Hides the control, then posts guide creation to frame. $45 rechecks the same conditions,
 * since they can change before the post runs.
 */
class ImageViewPageScroll$35 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$35(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll scroll = this.scroll;
        scroll.hideControl(true);
        if (PrefPdf.mGuideCrop && scroll.guideFrame == null) {
            View pageView = scroll.frame;
            if (pageView != null) {
                pageView.post(new ImageViewPageScroll$45(scroll));
            }
        }
    }
}
