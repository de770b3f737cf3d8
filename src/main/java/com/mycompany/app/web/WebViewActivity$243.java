/*
 * Runnable that wraps a WebViewActivity$243$1 around itself and passes it to the activity's
 * runTask.
 */
package com.mycompany.app.web;

class WebViewActivity$243 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$243(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.runTask(new WebViewActivity$243$1(this));
   }
}
