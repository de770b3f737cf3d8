package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogConfirm;

class ImageViewListVert$68 implements DialogConfirm.DialogConfListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$68(ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onConfirm(boolean isChecked) {
        // The checkbox is ignored, and confirming only closes the guide.
        this.this$0.dismissConfirm();
    }
}
