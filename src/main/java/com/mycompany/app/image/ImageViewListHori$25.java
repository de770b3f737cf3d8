/*
 * Load listener for the first web wrapper. A finished load goes to onWebLoaded with its HTTP code
 * and image path. A failure schedules a one-time compress reload on the executor unless a reload
 * has already happened.
 */
package com.mycompany.app.image;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewListHori$25 implements WebLoadWrap.EmgLoadListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$25(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onLoadStalled() {
        // A missing activity means the reload is not scheduled; isReloaded is checked again inside
        // the scheduled task.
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
