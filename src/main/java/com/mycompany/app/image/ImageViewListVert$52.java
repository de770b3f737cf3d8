package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * Closing the download dialog always returns the menu to its reset state.
 */
class ImageViewListVert$52 implements DialogInterface.OnDismissListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$52(ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.this$0.onMenuDismissed();
    }
}
