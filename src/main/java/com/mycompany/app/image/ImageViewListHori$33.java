/*
 * Shows the popup menu when run, and skips it if popupMenu has already been cleared, for example
 * by a dismissal, before this step executes.
 */
package com.mycompany.app.image;

class ImageViewListHori$33 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$33(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        if (this.viewer.activity.popupMenu != null) {
            this.viewer.activity.popupMenu.show();
        }
    }
}
