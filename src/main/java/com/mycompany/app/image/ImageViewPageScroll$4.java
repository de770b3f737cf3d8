package com.mycompany.app.image;

import android.view.View;

/**
 * On a size change, posts the transView update to frame rather than running it inline. Ignored
 * without transView or pageView.
 */
class ImageViewPageScroll$4 implements ImageSizeListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$4(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onSizeChanged(View view, int width, int height) {
        ImageViewPageScroll scroll = this.scroll;
        if (scroll.transView == null) {
            return;
        }
        View pageView = scroll.frame;
        if (pageView == null) {
            return;
        }
        pageView.post(new ImageViewPageScroll$4$1(this));
    }
}
