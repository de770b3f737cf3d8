/*
 * Refreshes the quick search panel's results when the panel exists, and does nothing otherwise.
 */
package com.mycompany.app.web;

class WebViewActivity$460 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$460(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.quickSearch != null) {
         this.activity.quickSearch.updateSearch();
      }
   }
}
