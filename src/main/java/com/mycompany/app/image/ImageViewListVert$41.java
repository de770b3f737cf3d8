/*
 * Fade listener for the crop guide. When a fade ends with the frame hidden, it releases the frame,
 * removes it from the root view and clears cropFrame, so a later request can build a new guide.
 * Fade-in endings and change events are ignored.
 */
package com.mycompany.app.image;

import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeListener;

class ImageViewListVert$41 implements MyFadeListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$41(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onFadeEnd(boolean shown) {
      if (shown) {
         return;
      }

      ImageViewListVert owner = this.owner;
      MyFadeFrame frame = owner.cropFrame;
      if (frame != null && owner.rootView != null) {
         frame.release();
         owner.rootView.removeView(owner.cropFrame);
         owner.cropFrame = null;
      }
   }

   @Override
   public final void onFadeChanged(boolean shown, boolean animate) {
   }
}
