/*
 * A queued step of entering full view that recolours the window and queues the next step, if full
 * view is still set.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$270$1$1$1 implements Runnable {
   public final WebViewActivity$270$1$1 parent;

   public WebViewActivity$270$1$1$1(WebViewActivity$270$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.parent.owner.activity;
      // Full view cleared meanwhile: reset the entering flag and stop the chain.
      if (activity.fullView == null) {
         activity.fullEntering = false;
      } else {
         // opaque black for both bars
         activity.setWindowColors(activity.getWindow(), -16777216, -16777216);
         View view = activity.mainView;
         if (view != null) {
            view.post(new WebViewActivity$271(activity));
         }
      }
   }
}
