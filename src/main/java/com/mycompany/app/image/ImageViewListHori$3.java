/*
 * Executor task, started from the setup step for a non-zero loadType, that runs the viewer's
 * prepareLoad.
 */
package com.mycompany.app.image;

class ImageViewListHori$3 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$3(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        ImageViewListHori.prepareLoad(this.viewer);
    }
}
