/*
 * First step of opening quick search: while quick search is still active, it marks the web view
 * and hands the recent-item step to runTask.
 */
package com.mycompany.app.web;

class WebViewActivity$464 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$464(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.quickSearchActive) {
         if (this.activity.webView != null) {
            this.activity.webView.setQuickSearch(true);
            this.activity.runTask(new WebViewActivity$465(this.activity));
         }
      }
   }
}
