/*
 * Runs whenever the reverse popup closes, whether or not an item was picked, and forwards to
 * scroll.onReverseMenuDismiss.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewPageScroll$40 implements PopupMenu.OnDismissListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$40(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        scroll.onReverseMenuDismiss();
    }
}
