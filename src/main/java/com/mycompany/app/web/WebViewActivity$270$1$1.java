/*
 * A queued step of entering full view: calls setFullMode with false, then queues the
 * window-recolouring step on the main view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$270$1$1 implements Runnable {
   public final WebViewActivity$270$1 parent;

   public WebViewActivity$270$1$1(WebViewActivity$270$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.owner.activity;
      // Full view cleared meanwhile: reset the entering flag and stop.
      if (activity.fullView == null) {
         activity.fullEntering = false;
      } else {
         WebViewActivity.setFullMode(activity, false);
         View view = this.parent.owner.activity.mainView;
         if (view != null) {
            view.post(new WebViewActivity$270$1$1$1(this));
         }
      }
   }
}
