/*
 * Delayed step that sets captureLong and runs $382 again, so the long web view capture is drawn.
 */
package com.mycompany.app.web;

class WebViewActivity$380$1 implements Runnable {
   public final WebViewActivity$380 outer;

   public WebViewActivity$380$1(WebViewActivity$380 outer) {
      this.outer = outer;
   }

   public void run() {
      this.outer.activity.captureLong = true;
      this.outer.activity.runTask(new WebViewActivity$382(this.outer.activity));
   }
}
