/*
 * Runnable that opens the owning view's menu popup through the static
 * ImageViewListVert.showMenuPopup.
 */
package com.mycompany.app.image;

class ImageViewListVert$37 implements Runnable {
   public final ImageViewListVert owner;

   public ImageViewListVert$37(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ImageViewListVert.showMenuPopup(this.owner);
   }
}
