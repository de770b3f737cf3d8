/*
 * Hands every dismissal of the edit dialog to closeEditDialog, so it also runs when the dialog
 * closes without going through the text listener.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListHori$18 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$18(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.viewer.dismissPasswordDialog();
    }
}
