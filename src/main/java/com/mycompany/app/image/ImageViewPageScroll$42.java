/*
 * Runnable that calls ImageViewPageScroll.rotateCore on the captured scroll, the same as $3.
 */
package com.mycompany.app.image;

class ImageViewPageScroll$42 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$42(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll.rotateCore(scroll);
    }
}
