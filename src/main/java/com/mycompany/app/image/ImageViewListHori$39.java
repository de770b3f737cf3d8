/*
 * Dismiss listener for the image dialog that releases the owner's dialog reference. It then either
 * consumes the isChanged flag set by the change callback or, when nothing changed, restores the
 * view.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListHori$39 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$39(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        this.owner.releaseImageDialog();
        if (this.owner.isChanged) {
            this.owner.isChanged = false;
        }
        else {
            this.owner.restoreView(true);
        }
    }
}
