/*
 * Shows the download-complete toast with the owner's context, reached through the enclosing
 * download task.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$82$1 implements Runnable {
   public final ImageViewListVert$82 parent;

   public ImageViewListVert$82$1(ImageViewListVert$82 task) {
      this.parent = task;
   }

   @Override
   public final void run() {
      MainUtil.showToast(this.parent.owner.context, R.string.down_complete);
   }
}
