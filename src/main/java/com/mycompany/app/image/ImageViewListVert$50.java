/*
 * Chooses a mime type for downloading a URL, then posts $50$1 to the control view to do the UI
 * work. If Compress.isImageFile accepts the URL's file name, the mime type stays null. Otherwise
 * it becomes "image/" followed by MainUtil.getExtension(url).
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;

class ImageViewListVert$50 implements Runnable {
   public final ImageViewListVert owner;
   public final String url;

   public ImageViewListVert$50(ImageViewListVert owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   @Override
   public final void run() {
      String url = this.url;
      String mimeType = null;
      boolean isCompress = Compress.isImageFile(MainUtil.getFileName(url, null, null, true), true, true);
      ImageViewListVert owner = this.owner;
      // compressed files are downloaded without an image mime type
      if (!isCompress) {
         String referer = owner.baseUrl;
         mimeType = "image/" + MainUtil.getExtension(url);
      }

      View view = owner.control;
      // With no control view there is nothing to post to, so the request is dropped silently.
      if (view == null) {
         return;
      }

      view.post(new ImageViewListVert$50$1(this, mimeType));
   }
}
