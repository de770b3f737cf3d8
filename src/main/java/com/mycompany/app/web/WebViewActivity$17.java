/*
 * Creates the PayHelper once, with the application context and WebViewActivity$17$1 as its
 * listener. This is skipped after the activity has finished or when a helper already exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.help.PayHelper;

class WebViewActivity$17 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$17(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (!this.activity.isFinished) {
         if (this.activity.payHelper == null) {
            this.activity.payHelper = new PayHelper(this.activity.getApplicationContext(), false, new WebViewActivity$17$1(this));
         }
      }
   }
}
