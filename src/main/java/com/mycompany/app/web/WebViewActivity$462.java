/*
 * Resets the activity's quickBlocked flag to false when it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$462 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$462(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.quickBlocked = false;
   }
}
