/*
 * Change callback from the image settings dialog that marks the owner as changed and reloads it.
 * The flag later lets the dialog's dismiss listener skip restoring the view.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

class ImageViewListHori$38 implements DialogSetImage.ChangedListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$38(final ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        this.owner.isChanged = true;
        this.owner.reload(true);
    }
}
