/*
 * Dismiss listener for a list dialog that passes all cleanup to the owner's dismissListDialog when
 * the dialog closes.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListHori$44 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$44(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        this.owner.dismissListDialog();
    }
}
