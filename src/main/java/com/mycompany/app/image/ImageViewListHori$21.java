/*
 * Keeps the overlay view in line with the showTrans preference: when it is enabled addTransView is
 * called; otherwise an existing transView is released and the field is set to null.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefZone;

class ImageViewListHori$21 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$21(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        if (PrefZone.mShowTrans) {
            ImageViewListHori.showTransView(this.viewer);
        } else if (this.viewer.transView != null) {
            this.viewer.transView.release();
            this.viewer.transView = null;
        }
    }
}
