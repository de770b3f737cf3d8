/*
 * Applies the PrefZone.mShowTrans setting. When it is on, the trans view is shown; otherwise any
 * existing transView is released and its reference dropped.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefZone;

class ImageViewListVert$21 implements Runnable {
    public final ImageViewListVert owner;

    public ImageViewListVert$21(final ImageViewListVert owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (PrefZone.mShowTrans) {
            ImageViewListVert.showTransView(this.owner);
        }
        else if (this.owner.imageTrans != null) {
            this.owner.imageTrans.release();
            this.owner.imageTrans = null;
        }
    }
}
