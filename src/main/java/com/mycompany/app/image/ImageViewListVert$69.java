package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListVert$69 implements DialogInterface.OnDismissListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$69(ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the guide dialog state however it closes.
        this.this$0.dismissConfirm();
    }
}
