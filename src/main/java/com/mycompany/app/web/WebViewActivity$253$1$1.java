/*
 * Runnable posted to the main view that closes the message dialog through the activity's
 * closeDialogSetMsg.
 */
package com.mycompany.app.web;

class WebViewActivity$253$1$1 implements Runnable {
   public final WebViewActivity$253$1 parent;

   public WebViewActivity$253$1$1(WebViewActivity$253$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      this.parent.parent.activity.closeDialogSetMsg();
   }
}
