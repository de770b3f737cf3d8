/*
 * When the dialog is dismissed, calls dismissSetImage. It then either clears a dirty flag left by
 * a change or, if nothing changed, calls resetState(true).
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListVert$39 implements DialogInterface.OnDismissListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$39(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.owner.dismissSetImage();
      if (this.owner.dirty) {
         this.owner.dirty = false;
      } else {
         this.owner.resetState(true);
      }
   }
}
