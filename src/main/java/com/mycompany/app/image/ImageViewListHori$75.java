package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * Clears the translation settings dialog's state when it is dismissed.
 */
class ImageViewListHori$75 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$75(ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.dismissTransSettingDialog();
    }
}
