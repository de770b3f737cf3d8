/*
 * Listens for size changes. When the owner has both an ImageTransView and a root view, it posts
 * the refresh to the root view's queue instead of doing it inside the callback; width and height
 * are ignored.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewListVert$4 implements ImageSizeListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$4(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onSizeChanged(View view, int width, int height) {
      if (this.owner.imageTrans != null) {
         View parentView = this.owner.rootView;
         if (parentView != null) {
            parentView.post(new ImageViewListVert$4$1(this));
         }
      }
   }
}
