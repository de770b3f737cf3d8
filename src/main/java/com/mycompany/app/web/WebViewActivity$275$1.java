/*
 * If videoFrame is still set, it reapplies the window insets using the activity's current status
 * and navigation bar flags, then calls onFullScreenDone. Otherwise it only clears videoEntering.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$275$1 implements Runnable {
   public final WebViewActivity$275 parent;

   public WebViewActivity$275$1(WebViewActivity$275 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = parent.activity;
      if (activity.videoFrame == null) {
         activity.videoEntering = false;
      } else {
         MainUtil.applyWindowInsets(activity.getWindow(), activity.getDecorLayout(), activity.getInsetsController(), activity.statusBarShown, activity.naviBarShown);
         activity.onFullScreenDone();
      }
   }
}
