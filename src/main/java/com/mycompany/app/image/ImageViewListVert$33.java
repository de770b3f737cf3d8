/*
 * Shows popupMenu when run, and does nothing if popupMenu was cleared before this ran.
 */
package com.mycompany.app.image;

class ImageViewListVert$33 implements Runnable {
    public final ImageViewListVert owner;

    public ImageViewListVert$33(final ImageViewListVert owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.popupMenu == null) {
            return;
        }
        this.owner.popupMenu.show();
    }
}
