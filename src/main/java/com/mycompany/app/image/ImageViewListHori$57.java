package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

/**
 * Sets imageChanged and lets the viewer take the changed view settings (checkConfig).
 */
class ImageViewListHori$57 implements DialogSetImage.ChangedListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$57(ImageViewListHori imageViewListHori) {
        this.owner = imageViewListHori;
    }

    @Override
    public final void onChanged() {
        this.owner.imageChanged = true;
        this.owner.checkConfig(false);
    }
}
