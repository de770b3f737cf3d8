/*
 * Runs after WebViewActivity$273$1$1. Unless videoFrame is null, it sets both bar colors on the
 * window to the same value and posts WebViewActivity$274 to mainView.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$273$1$1$1 implements Runnable {
   public final WebViewActivity$273$1$1 parent;

   public WebViewActivity$273$1$1$1(WebViewActivity$273$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = parent.parent.owner.activity;
      // A null frame ends the chain here and clears videoEntering.
      if (activity.videoFrame == null) {
         activity.videoEntering = false;
      } else {
         activity.setBarColors(activity.getWindow(), -16777216, -16777216);
         View mainLayout = activity.mainView;
         if (mainLayout != null) {
            mainLayout.post(new WebViewActivity$274(activity));
         }
      }
   }
}
