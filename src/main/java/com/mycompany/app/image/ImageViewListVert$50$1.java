/*
 * Runs on the UI thread after $50 has picked the mime type. It hides the cover view and, if there
 * is an activity and nothing is running, clears the page, marks the view busy and opens a
 * DialogDownUrl for the URL with baseUrl as the referer. A URL that is not a network URL gets an
 * invalid_path toast instead.
 */
package com.mycompany.app.image;

import android.webkit.URLUtil;

import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;

class ImageViewListVert$50$1 implements Runnable {
   public final ImageViewListVert$50 parent;
   public final String mimeType;

   public ImageViewListVert$50$1(ImageViewListVert$50 parent, String mimeType) {
      this.parent = parent;
      this.mimeType = mimeType;
   }

   @Override
   public final void run() {
      ImageViewListVert$50 parent = this.parent;
      MyCoverView coverView = parent.owner.coverView;
      // Without a cover view the whole step is skipped, including the download.
      if (coverView != null) {
         coverView.hide(true);
         ImageViewListVert owner = parent.owner;
         // A running task or a missing activity also skips the download, but only after the cover
         // has been hidden.
         if (owner.activity != null && !owner.isRunning()) {
            owner.clearPage();
            owner.setBusy(true);
            String url = parent.url;
            if (!URLUtil.isNetworkUrl(url)) {
               MainUtil.showToast(owner.context, R.string.invalid_path);
            } else {
               // Both flags are set before the dialog is built. $51 is passed in as the dialog's
               // listener and $52 handles its dismissal, and the dialog is kept in
               // owner.downUrlDialog.
               owner.pendingDownload = true;
               MainApp.dialogShown = true;
               ImageViewActivity activity = owner.activity;
               String referer = owner.baseUrl;
               ImageViewListVert$51 listener = new ImageViewListVert$51(owner);
               String mimeType = this.mimeType;
               (owner.downUrlDialog = new DialogDownUrl(activity, url, referer, null, null, mimeType, 0L, 4, 0, null, 0, null, false, 0, listener))
                     .setOnDismissListener(new ImageViewListVert$52(owner));
            }
         }
      }
   }
}
