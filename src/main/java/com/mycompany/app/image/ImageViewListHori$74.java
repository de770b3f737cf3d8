package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

/**
 * Told when a switch of the translation settings (DialogSetImgTrans) changed: the page's
 * translation button follows PrefZone.mShowTrans on the next frame (ImageViewListHori$74$1).
 */
class ImageViewListHori$74 implements DialogSetImage.ChangedListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$74(ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        if (this.owner.containerView != null) {
            this.owner.containerView.post(new ImageViewListHori$74$1(this));
        }
    }
}
