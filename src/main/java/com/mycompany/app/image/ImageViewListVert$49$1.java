/*
 * Takes the bitmap left in owner.pendingBitmap and clears the field first, so each bitmap is
 * handed off only once. An invalid bitmap gives an image_fail toast. A valid one marks the view
 * busy and opens a DialogCapture with the bitmap and title, and $49$1$1 handles that dialog's
 * dismissal.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$49$1 implements Runnable {
   public final ImageViewListVert$49 parent;

   public ImageViewListVert$49$1(ImageViewListVert$49 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      ImageViewListVert owner = this.parent.outer;
      Bitmap bitmap = owner.pendingBitmap;
      owner.pendingBitmap = null;
      if (!MainUtil.isValidBitmap(bitmap)) {
         MainUtil.showToast(owner.context, R.string.image_fail);
      } else {
         owner.setBusy(true);
         owner.captureDialog = new DialogCapture(owner.activity, bitmap, false, owner.title);
         owner.captureDialog.setOnDismissListener(new ImageViewListVert$49$1$1(this));
      }
   }
}
