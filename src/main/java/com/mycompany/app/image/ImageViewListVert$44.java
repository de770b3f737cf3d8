/*
 * Forwards a dialog's dismissal to the owning view's onCropDismiss, ignoring which dialog it was.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListVert$44 implements DialogInterface.OnDismissListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$44(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.owner.onCropDismiss();
   }
}
