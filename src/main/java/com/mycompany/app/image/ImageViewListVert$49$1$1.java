/*
 * When the capture dialog closes, dismisses it and clears owner.captureDialog if the field is
 * still set. It then calls resetState(false) and afterCapture, in that order.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogCapture;

class ImageViewListVert$49$1$1 implements DialogInterface.OnDismissListener {
   public final ImageViewListVert$49$1 parent;

   public ImageViewListVert$49$1$1(ImageViewListVert$49$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      ImageViewListVert owner = this.parent.parent.owner;
      DialogCapture captureDialog = owner.captureDialog;
      if (captureDialog != null) {
         captureDialog.dismiss();
         owner.captureDialog = null;
      }

      owner.resetState(false);
      owner.afterCapture();
   }
}
