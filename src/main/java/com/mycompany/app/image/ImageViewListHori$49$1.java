/*
 * Takes the bitmap the owner captured, hides the controls and shows the bitmap in a capture dialog
 * titled with the owner's title. An invalid bitmap shows a failure toast and opens nothing.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListHori$49$1 implements Runnable {
    public final ImageViewListHori$49 parent;

    public ImageViewListHori$49$1(final ImageViewListHori$49 parent) {
        this.parent = parent;
    }

    public void run() {
        final ImageViewListHori owner = this.parent.owner;
        final Bitmap bitmap = owner.capturedBitmap;
        // The owner's field is cleared before the bitmap is validated, so the bitmap is handed off
        // only once and an invalid one is dropped as well.
        owner.capturedBitmap = null;
        if (!MainUtil.isValidBitmap(bitmap)) {
            MainUtil.showToast(this.parent.owner.context, R.string.image_fail);
            return;
        }
        this.parent.owner.hideControls(true);
        this.parent.owner.captureDialog = new DialogCapture(this.parent.owner.activity, bitmap, false, this.parent.owner.title);
        this.parent.owner.captureDialog.setOnDismissListener(new ImageViewListHori$49$1$1(this));
    }
}
