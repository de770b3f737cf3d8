/*
 * Shows the quick search panel, passing secret mode and whether the screen is not full, then posts
 * the search task step to the handler.
 */
package com.mycompany.app.web;

class WebViewActivity$466 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$466(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.quickSearchActive) {
         this.activity.setSearchBar(true);
         if (this.activity.quickSearch != null) {
            this.activity.quickSearch.showSearch(true, this.activity.secretMode, !this.activity.isFullScreen());
         }

         if (this.activity.mainHandler != null) {
            this.activity.mainHandler.post(new WebViewActivity$466$1(this));
         }
      }
   }
}
