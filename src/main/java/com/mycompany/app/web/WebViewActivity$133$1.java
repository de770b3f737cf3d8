/*
 * Once the tab view is ready, picks a tab list mode from listMode and refreshes the tab views.
 */
package com.mycompany.app.web;

class WebViewActivity$133$1 implements WebViewActivity.TabViewListener {
   public final WebViewActivity$133 outer;

   public WebViewActivity$133$1(WebViewActivity$133 outer) {
      this.outer = outer;
   }

   @Override
   public final void onTabViewReady() {
      WebViewActivity activity = this.outer.activity;
      // A set listMode selects mode 1, otherwise mode 2; both pass false.
      if (activity.listMode) {
         activity.setTabListMode(1, false);
      } else {
         activity.setTabListMode(2, false);
      }

      this.outer.activity.updateTabViews();
   }
}
