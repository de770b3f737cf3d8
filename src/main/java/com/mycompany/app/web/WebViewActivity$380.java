/*
 * Checks whether the page has settled after scrolling for a capture. Without a cover or a web view
 * it only removes the cover.
 */
package com.mycompany.app.web;

class WebViewActivity$380 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$380(WebViewActivity activity) {
      this.activity = activity;
   }

   public void run() {
      if (this.activity.coverView == null) {
         this.activity.removeCover();
      } else if (this.activity.webView == null) {
         this.activity.removeCover();
      } else if (this.activity.captureRange != this.activity.webView.computeVerticalScrollRange()) {
         WebViewActivity.onScrollCaptured(this.activity);
      } else {
         if (this.activity.rootLayout == null) {
            return;
         }

         // With a stable range it waits 200 ms and then does the long capture through $380$1.
         this.activity.rootLayout.postDelayed(new WebViewActivity$380$1(this), 200L);
      }

   }
}
