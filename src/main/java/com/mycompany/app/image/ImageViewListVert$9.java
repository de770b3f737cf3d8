package com.mycompany.app.image;

import com.mycompany.app.db.DbCmp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

class ImageViewListVert$9 implements Runnable {
   public final ImageViewListVert owner;

   public ImageViewListVert$9(ImageViewListVert listVert) {
      this.owner = listVert;
   }

   /**
    * Loads the title and, when enabled, the archive's saved place (DbCmp: count, index, page)
    * before posting the follow-up to the view.
    */
   @Override
   public final void run() {
      if (this.owner.context != null) {
         this.owner.title = MainUtil.getFileName(this.owner.context, this.owner.path);
         if (PrefList.useCmp) {
            MainItem.ChildItem item = DbCmp.getItem(this.owner.context, this.owner.path);
            // With no saved place the archive opens where the request put it.
            if (item != null) {
               this.owner.count = item.count;
               this.owner.index = item.index;
               this.owner.extra = item.page;
            }
         }

         if (this.owner.mainView != null) {
            this.owner.mainView.post(new ImageViewListVert$9$1(this));
         }

      }
   }
}
