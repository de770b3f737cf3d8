/*
 * Counterpart that clears keep-screen-on on the main layout, and does nothing if the layout is
 * gone or the flag is already off.
 */
package com.mycompany.app.image;

class ImageViewListHori$12 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$12(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        if (this.viewer.containerView != null && this.viewer.containerView.getKeepScreenOn()) {
            this.viewer.containerView.setKeepScreenOn(false);
        }
    }
}
