/*
 * Last step of opening quick search: unless the search type and the flags are both 0, it stops any
 * running search task and starts a new one.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$466$1 implements Runnable {
   public final WebViewActivity$466 parent;

   public WebViewActivity$466$1(WebViewActivity$466 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      if (this.parent.activity.quickSearchActive) {
         if (PrefWeb.searchType != 0 || PrefWeb.searchFlags != 0) {
            this.parent.activity.stopSearchTask();
            if (this.parent.activity.quickSearchActive) {
               // The old task is stopped either way, but a new one starts only when a web view
               // exists.
               if (this.parent.activity.webView != null) {
                  this.parent.activity.searchTask = new WebViewActivity.SearchTask(this.parent.activity);
                  this.parent.activity.searchTask.start(this.parent.activity.context);
               }
            }
         }
      }
   }
}
