/*
 * Runs after the translation settings change: it shows the translation view when the
 * show-translation preference is on, or else releases and clears any existing view.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefZone;

class ImageViewListVert$74$1 implements Runnable {
    public final ImageViewListVert$74 outer;

    public ImageViewListVert$74$1(ImageViewListVert$74 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        ImageViewListVert imageViewListVert = this.outer.outer;
        if (PrefZone.mShowTrans) {
            ImageViewListVert.showTransView(imageViewListVert);
        } else if (imageViewListVert.imageTrans != null) {
            imageViewListVert.imageTrans.release();
            imageViewListVert.imageTrans = null;
        }
    }
}
