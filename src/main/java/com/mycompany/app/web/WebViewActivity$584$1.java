/*
 * Runnable that reapplies system UI visibility to the activity's window, using the PrefPdf
 * hideStatus and hideNavi flags.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$584$1 implements Runnable {
   public final WebViewActivity$584 parent;

   public WebViewActivity$584$1(WebViewActivity$584 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      // When mainHandler is null, the run does nothing and the window stays unchanged.
      if(activity.mainHandler == null) {
         return;
      } else {
         MainUtil.setSystemUi(activity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
      }
   }
}
