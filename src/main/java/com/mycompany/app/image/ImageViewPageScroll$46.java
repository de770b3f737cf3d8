package com.mycompany.app.image;

import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeListener;

/**
 * Removes the guide overlay once its fade finishes.
 */
class ImageViewPageScroll$46 implements MyFadeListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$46(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onFadeChanged(boolean show, boolean animate) {
    }

    /**
     * Acts only when the fade ends with show false. It then releases the frame, removes it from
     * frame and clears the field.
     */
    @Override
    public final void onFadeEnd(boolean show) {
        if (show) {
            return;
        }
        ImageViewPageScroll scroll = this.scroll;
        MyFadeFrame myFadeFrame = scroll.guideFrame;
        if (myFadeFrame != null && scroll.frame != null) {
            myFadeFrame.release();
            scroll.frame.removeView(scroll.guideFrame);
            scroll.guideFrame = null;
        }
    }
}
