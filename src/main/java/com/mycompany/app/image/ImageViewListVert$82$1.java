package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$82$1 implements Runnable {
   public final ImageViewListVert$82 this$1;

   public ImageViewListVert$82$1(ImageViewListVert$82 task) {
      this.this$1 = task;
   }

   /**
    * Runs on the main view's thread after the file was copied and recorded.
    */
   @Override
   public final void run() {
      MainUtil.showToast(this.this$1.this$0.context, R.string.down_complete);
   }
}
