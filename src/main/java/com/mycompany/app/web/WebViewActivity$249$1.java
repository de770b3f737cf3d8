/*
 * First step of the editAuto focus chain: it selects all of editAuto's text, then posts the
 * keyboard step to run afterwards on editAuto's queue.
 */
package com.mycompany.app.web;

class WebViewActivity$249$1 implements Runnable {
   public final WebViewActivity$249 parent;

   public WebViewActivity$249$1(WebViewActivity$249 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      // A null editAuto ends the chain here.
      if(activity.editAuto != null) {
         activity.editAuto.selectAll();
         this.parent.activity.editAuto.post(new WebViewActivity$249$1$1(this));
      }
   }
}
