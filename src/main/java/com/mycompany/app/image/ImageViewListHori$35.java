/*
 * Dismiss listener for a popup menu that tells the owner to release its popup once the menu
 * closes.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewListHori$35 implements PopupMenu.OnDismissListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$35(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public void onDismiss(final PopupMenu popupMenu) {
        this.owner.releasePopup();
    }
}
