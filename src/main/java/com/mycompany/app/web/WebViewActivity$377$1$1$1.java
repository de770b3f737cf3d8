/*
 * Begins the scroll capture once the cover is in place, saving the web view's current scroll
 * offset in captureScrollY first.
 */
package com.mycompany.app.web;

class WebViewActivity$377$1$1$1 implements Runnable {
   public final WebViewActivity$377$1$1 outer;

   public WebViewActivity$377$1$1$1(WebViewActivity$377$1$1 outer) {
      this.outer = outer;
   }

   public void run() {
      WebViewActivity activity = this.outer.outer.outer.activity;
      WebNestView view = activity.webView;
      if (view != null) {
         activity.captureScrollY = view.getScrollY();
         // The memory measured earlier by $377$1 goes to webCoord as the capture limit.
         activity.webCoord.startScrollCapture(activity.webView, activity.scrollCaptureMemory, new WebViewActivity$377$1$1$1$1(this));
      }
   }
}
