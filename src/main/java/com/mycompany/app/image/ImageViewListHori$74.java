package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

/**
 * Told when a switch of the translation settings (DialogSetImgTrans) changed: the page's
 * translation button follows PrefZone.mShowTrans on the next frame (ImageViewListHori$74$1).
 */
class ImageViewListHori$74 implements DialogSetImage.ChangedListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$74(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onChanged() {
        if (this.this$0.containerView != null) {
            this.this$0.containerView.post(new ImageViewListHori$74$1(this));
        }
    }
}
