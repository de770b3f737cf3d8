/*
 * Once the tab view is ready after tabs load in WebViewActivity$170, refreshes which tab is shown
 * as selected.
 */
package com.mycompany.app.web;

class WebViewActivity$170$1 implements WebViewActivity.TabViewListener {
   public final WebViewActivity$170 outer;

   public WebViewActivity$170$1(WebViewActivity$170 outer) {
      this.outer = outer;
   }

   @Override
   public final void onTabViewReady() {
      this.outer.activity.updateTabSelection();
   }
}
