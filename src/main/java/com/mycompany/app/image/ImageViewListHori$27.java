/*
 * Reloads compress once and sets isReloaded, so later failures from either wrapper find it true
 * and do nothing.
 */
package com.mycompany.app.image;

class ImageViewListHori$27 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$27(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        // The flag is set only when compress exists, so with a null compress a later failure can
        // still try.
        if (!this.viewer.isReloaded && this.viewer.compress != null) {
            this.viewer.compress.reload();
            this.viewer.isReloaded = true;
        }
    }
}
