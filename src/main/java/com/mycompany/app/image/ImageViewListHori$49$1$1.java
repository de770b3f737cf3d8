/*
 * Dismiss listener for the capture dialog that dismisses it and clears the owner's reference if
 * one is still held. It then restores the view and calls resumeAfterCapture; both calls run even
 * when the reference was already null.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListHori$49$1$1 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori$49$1 parent;

    public ImageViewListHori$49$1$1(final ImageViewListHori$49$1 parent) {
        this.parent = parent;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        if (this.parent.parent.owner.captureDialog != null) {
            this.parent.parent.owner.captureDialog.dismiss();
            this.parent.parent.owner.captureDialog = null;
        }
        this.parent.parent.owner.restoreView(false);
        this.parent.parent.owner.resumeAfterCapture();
    }
}
