/*
 * Runnable that tells the activity, reached through three outer links, that its tabs were cleared.
 */
package com.mycompany.app.web;

class WebViewActivity$138$1$1$1 implements Runnable {
   public final WebViewActivity$138$1$1 outer;

   public WebViewActivity$138$1$1$1(WebViewActivity$138$1$1 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.outer.outer.outer.activity;
      activity.onTabsCleared();
   }
}
