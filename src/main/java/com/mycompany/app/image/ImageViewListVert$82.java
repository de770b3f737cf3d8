/*
 * Finishes a pending image save. It takes the owner's downFile, downUrl, uriItem and uriFlag and
 * clears those fields. It then copies the disk-cached image for that key to the item's path and
 * records the download in the book-download table. Last, it posts a completion toast to the main
 * view.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ImageViewListVert$82 implements Runnable {
   public final ImageViewListVert owner;

   public ImageViewListVert$82(ImageViewListVert listVert) {
      this.owner = listVert;
   }

   @Override
   public final void run() {
      String imageKey = this.owner.downFile;
      String bookTitle = this.owner.downUrl;
      MainUri.UriItem uriItem = this.owner.uriItem;
      int bookId = this.owner.uriFlag;
      // Clearing first means the request is used up even when the cache holds no file for it.
      this.owner.downFile = null;
      this.owner.downUrl = null;
      this.owner.uriItem = null;
      // Copy the cached image to the target and record the download
      File file = ImageLoader.getInstance().getDiskCache().get(imageKey);
      if (file != null) {
         long length = file.length();
         // An empty cached file is treated like a missing one: no copy, no record and no toast.
         if (length != 0L) {
            MainUtil.copyFile(this.owner.context, file.getPath(), uriItem.path);
            DbBookDown.insertItem(this.owner.context, 3, bookId, bookTitle, this.owner.baseUrl, uriItem, length, length, false, PrefSync.secretMode, PrefSecret.secretTime, false);
            if (this.owner.mainView != null) {
               // The toast is posted to the view instead of shown here, so it runs on the view's
               // thread.
               this.owner.mainView.post(new ImageViewListVert$82$1(this));
            }
         }
      }
   }
}
