/*
 * Turns on keep-screen-on for the main layout, and changes the flag only when the layout still
 * exists and the flag is currently off.
 */
package com.mycompany.app.image;

class ImageViewListHori$11 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$11(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        if (this.viewer.containerView != null && !this.viewer.containerView.getKeepScreenOn()) {
            this.viewer.containerView.setKeepScreenOn(true);
        }
    }
}
