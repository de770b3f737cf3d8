/*
 * Runnable that, when run, calls WebViewActivity.applyFullTts on the activity reached through its
 * enclosing WebViewActivity$569.
 */
package com.mycompany.app.web;

class WebViewActivity$569$1 implements Runnable {
   public final WebViewActivity$569 parent;

   public WebViewActivity$569$1(WebViewActivity$569 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      WebViewActivity.applyFullTts(activity);
   }
}
