/*
 * Wraps one call to ImageViewPageScroll.rotateCore on the captured scroll as a Runnable, so it can
 * be passed where a Runnable is taken.
 */
package com.mycompany.app.image;

class ImageViewPageScroll$3 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$3(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll.rotateCore(scroll);
    }
}
