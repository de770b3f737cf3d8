/*
 * First step of the popup setup chain: it initialises cookies for the popup view, then queues the
 * step that attaches handlers on the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$289$1 implements Runnable {
   public final WebViewActivity$289 outer;

   public WebViewActivity$289$1(WebViewActivity$289 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.outer.activity;
      WebViewActivity.initCookies(activity.mPopupView);
      if (activity.mainView != null) {
         activity.mainView.post(new WebViewActivity$289$1$1(this));
      }
   }
}
