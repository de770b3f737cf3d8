/*
 * Load listener for the second web wrapper, with the same handling as the first. Results are
 * routed to onWebLoaded, and a failure can start a single compress reload on the activity's
 * executor.
 */
package com.mycompany.app.image;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewListHori$26 implements WebLoadWrap.EmgLoadListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$26(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onLoadStalled() {
        // The reload is skipped once isReloaded is true or when there is no activity to run it.
        if (!this.viewer.isReloaded && this.viewer.activity != null) {
            this.viewer.activity.runOnExecutor(new ImageViewListHori$27(this.viewer));
        }
    }

    @Override
    public final void onItemLoaded(int index, String imagePath) {
        ImageViewListHori.setPagePath(this.viewer, index, imagePath);
    }

    @Override
    public final void onLoadComplete() {
    }
}
