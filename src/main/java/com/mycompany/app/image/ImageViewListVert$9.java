package com.mycompany.app.image;

import com.mycompany.app.db.DbCmp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

class ImageViewListVert$9 implements Runnable {
   public final ImageViewListVert this$0;

   public ImageViewListVert$9(ImageViewListVert listVert) {
      this.this$0 = listVert;
   }

   /**
    * Loads the title and, when enabled, the archive's saved place (DbCmp: count, index, page)
    * before posting the follow-up to the view.
    */
   @Override
   public final void run() {
      if (this.this$0.context != null) {
         this.this$0.title = MainUtil.getFileName(this.this$0.context, this.this$0.path);
         if (PrefList.useCmp) {
            MainItem.ChildItem item = DbCmp.getItem(this.this$0.context, this.this$0.path);
            // With no saved place the archive opens where the request put it.
            if (item != null) {
               this.this$0.count = item.count;
               this.this$0.index = item.index;
               this.this$0.extra = item.page;
            }
         }

         if (this.this$0.mainView != null) {
            this.this$0.mainView.post(new ImageViewListVert$9$1(this));
         }

      }
   }
}
