/*
 * Dismiss listener for the book dialog that does nothing once the owner is destroyed. Otherwise it
 * releases the dialog, flags any running book task as cancelled and drops the reference. It then
 * either clears isChanged or, when no change was recorded, restores the view.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListHori$48 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$48(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        if (this.owner.isDestroyed) {
            return;
        }
        this.owner.releaseBookDialog();
        if (this.owner.bookTask != null) {
            this.owner.bookTask.cancelled = true;
        }
        this.owner.bookTask = null;
        if (this.owner.isChanged) {
            this.owner.isChanged = false;
        }
        else {
            this.owner.restoreView(false);
        }
    }
}
