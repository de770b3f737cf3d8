/*
 * This is the second step of the chain begun by WebViewActivity$276$1$1. While videoFrame stays
 * null, it resets the system UI styles and queues the third step through runWhenReady.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$276$1$1$1 implements Runnable {
   public final WebViewActivity$276$1$1 parent;

   public WebViewActivity$276$1$1$1(WebViewActivity$276$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.parent.outer.activity;
      if (activity.videoFrame != null) {
         activity.videoExiting = false;
      } else {
         // When keepScreen is set, the system UI is left as it is.
         if (!activity.keepScreen) {
            MainUtil.setSystemUi(activity.getWindow(), PrefPdf.statusStyle, PrefPdf.naviStyle);
         }

         this.parent.parent.outer.activity.runWhenReady(new WebViewActivity$276$1$1$1$1(this));
      }
   }
}
