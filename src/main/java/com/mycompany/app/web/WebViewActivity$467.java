/*
 * Sets up the quick control for the web view. An existing control is reused with the current
 * secret mode; otherwise a new one is built and its attachment is posted to the main handler.
 * quickControlLoading is cleared here, except when a new control is built, in which case the
 * posted step clears it.
 */
package com.mycompany.app.web;

import com.mycompany.app.quick.QuickControl;

class WebViewActivity$467 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$467(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.webView == null) {
         this.activity.quickControlLoading = false;
      } else {
         this.activity.updateBarMode(1, true);
         if (this.activity.quickControl != null) {
            this.activity.quickControl.setQuickMode(this.activity.secretMode);
            this.activity.webView.setQuickControl(this.activity.quickControl);
            this.activity.quickControlLoading = false;
         } else {
            this.activity.quickControl = new QuickControl(this.activity);
            this.activity.quickControl.init(this.activity.secretMode);
            if (this.activity.mainHandler != null) {
               this.activity.mainHandler.post(new WebViewActivity$468(this.activity));
            }
         }
      }
   }
}
