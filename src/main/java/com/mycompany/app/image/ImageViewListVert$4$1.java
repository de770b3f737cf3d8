/*
 * Posted task that refreshes the owner's ImageTransView. The field is read again and null-checked
 * when the task runs, not when it is posted.
 */
package com.mycompany.app.image;

class ImageViewListVert$4$1 implements Runnable {
   public final ImageViewListVert$4 parent;

   public ImageViewListVert$4$1(ImageViewListVert$4 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      ImageTransView imageTrans = this.parent.owner.imageTrans;
      if (imageTrans != null) {
         imageTrans.refresh();
      }
   }
}
