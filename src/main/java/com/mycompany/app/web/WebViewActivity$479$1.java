/*
 * Runnable that reaches the activity through its stored listener and calls closeTabDelete on it
 * when run.
 */
package com.mycompany.app.web;

class WebViewActivity$479$1 implements Runnable {
   public final WebViewActivity$479 listener;

   public WebViewActivity$479$1(WebViewActivity$479 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.listener.activity;
      int mark = WebViewActivity.classMark;
      activity.closeTabDelete();
   }
}
