package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * Clears the OCR text size dialog's state when it is dismissed.
 */
class ImageViewListHori$73 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$73(ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.dismissTextSizeDialog();
    }
}
