/*
 * Second half of the display-state refresh: it runs from the main layout's queue and applies the
 * state the first half just stored.
 */
package com.mycompany.app.image;

class ImageViewListHori$10$1 implements Runnable {
    public final ImageViewListHori$10 parent;

    public ImageViewListHori$10$1(ImageViewListHori$10 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.owner.scheduleScreenOff();
    }
}
