/*
 * Executor task, started from the setup step for a non-zero loadMode, that runs the viewer's
 * findNearUrls.
 */
package com.mycompany.app.image;

class ImageViewListHori$3 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$3(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        ImageViewListHori.findNearUrls(this.viewer);
    }
}
