/*
 * Touch handler for the crop guide. The first touch turns PrefPdf.mGuideCrop off in memory and in
 * saved settings, so the guide is not built again, and every touch asks the frame to hide.
 */
package com.mycompany.app.image;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyFadeFrame;

class ImageViewListVert$42 implements View.OnTouchListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$42(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      ImageViewListVert owner = this.owner;
      if (PrefPdf.mGuideCrop) {
         PrefPdf.mGuideCrop = false;
         PrefSet.setBoolean(7, owner.context, "mGuideCrop", false);
      }

      MyFadeFrame frame = owner.cropFrame;
      if (frame != null) {
         frame.hide(true);
      }

      // Returning false leaves the event unconsumed, so click listeners on the touched view still
      // receive it.
      return false;
   }
}
