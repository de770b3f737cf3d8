/*
 * Reacts to a DialogSetImage change by setting dirty and reloading the image; the dismiss handler
 * in $39 then sees dirty and skips its reset.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

class ImageViewListVert$38 implements DialogSetImage.ChangedListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$38(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged() {
      this.owner.dirty = true;
      this.owner.reloadImage();
   }
}
