/*
 * On dismissal, unless the view is stopped, hides the download UI and flags any book task as
 * cancelled before dropping the reference. It then clears a pending dirty flag or, if none is set,
 * calls resetState(false).
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

import com.mycompany.app.async.MyAsyncTask;

class ImageViewListVert$48 implements DialogInterface.OnDismissListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$48(ImageViewListVert owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Once stopped is set, dismissal leaves all of this state untouched.
      if (this.owner.stopped) {
         return;
      }

      this.owner.hideDownload();
      MyAsyncTask bookTask = this.owner.bookTask;
      if (bookTask != null) {
         bookTask.cancelled = true;
      }

      this.owner.bookTask = null;
      if (this.owner.dirty) {
         this.owner.dirty = false;
      } else {
         this.owner.resetState(false);
      }
   }
}
