package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class ImageViewPageEffect$21$1 implements Runnable {
   public final ImageViewPageEffect$21 parent;

   public ImageViewPageEffect$21$1(ImageViewPageEffect$21 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      ImageViewPageEffect effect = this.parent.effect;
      // Skips everything once the control is gone. View type 1 uses the album name (the file name
      // without the extension); every other type uses the file name.
      if (effect.viewControl != null) {
         if (effect.viewType == 1) {
            effect.itemName = MainUtil.removeExtension(MainUtil.getFileName(effect.context, effect.path));
         } else {
            effect.itemName = MainUtil.getFileName(effect.context, effect.path);
         }

         View view = effect.mainLayout;
         // Posts the result back through the layout so the name is applied on the UI thread.
         if (view != null) {
            view.post(new ImageViewPageEffect$21$1$1(this));
         }
      }
   }
}
