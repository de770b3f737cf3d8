/*
 * Restores the activity's screen, bars, orientation and web layout in that order, then posts a
 * follow-up task to the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$276$1 implements Runnable {
   public final WebViewActivity$276 outer;

   public WebViewActivity$276$1(WebViewActivity$276 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.outer.activity;
      activity.restoreScreen();
      activity.restoreBars();
      activity.restoreOrientation();
      activity.restoreWebLayout();
      // Without mainView the follow-up never runs, and the chain ends here.
      if (activity.mainView != null) {
         activity.mainView.post(new WebViewActivity$276$1$1(this));
      }
   }
}
