package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * Clears the translation settings dialog's state when it is dismissed.
 */
class ImageViewListHori$75 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$75(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.this$0.dismissTransSettingDialog();
    }
}
