package com.mycompany.app.image;

import com.mycompany.app.view.MySizeFrame;

/**
 * Posted by $2 once the pager is wired: takes the frame's measured size, then starts the first
 * load ($8$1) on the next pass of the UI thread.
 */
class ImageViewPageScroll$8 implements Runnable {
    public final ImageViewPageScroll owner;

    public ImageViewPageScroll$8(ImageViewPageScroll owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MySizeFrame frame = owner.frame;
        if (frame == null) {
            return;
        }
        owner.mViewWidth = frame.getWidth();
        owner.mViewHeight = frame.getHeight();
        frame.post(new ImageViewPageScroll$8$1(this));
    }
}
