package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListVert$67 implements DialogInterface.OnDismissListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$67(ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the language dialog state however it closes.
        this.this$0.dismissTransLang();
    }
}
