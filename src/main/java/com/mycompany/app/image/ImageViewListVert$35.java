/*
 * Forwards a popup menu's dismissal to the owning view's onMenuDismissed, without passing on which
 * menu closed.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewListVert$35 implements PopupMenu.OnDismissListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$35(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(PopupMenu menu) {
      this.owner.onMenuDismissed();
   }
}
