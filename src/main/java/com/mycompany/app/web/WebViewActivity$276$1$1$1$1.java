/*
 * This is the third step of the chain begun by WebViewActivity$276$1$1. While videoFrame stays
 * null, it restores the saved orientation with the keepScreen flag and posts the final step to
 * mainView.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$276$1$1$1$1 implements Runnable {
   public final WebViewActivity$276$1$1$1 parent;

   public WebViewActivity$276$1$1$1$1(WebViewActivity$276$1$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.parent.parent.outer.activity;
      // A non-null frame ends the chain and clears videoExiting.
      if (activity.videoFrame != null) {
         activity.videoExiting = false;
      } else {
         MainUtil.restoreOrientation(activity.savedOrientation, activity, activity.keepScreen);
         View mainLayout = this.parent.parent.parent.outer.activity.mainView;
         if (mainLayout != null) {
            mainLayout.post(new WebViewActivity$276$1$1$1$1$1(this));
         }
      }
   }
}
