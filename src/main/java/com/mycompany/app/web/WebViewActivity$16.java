/*
 * Scrolls the web view up by the visible content height: the screen height, less the find bar when
 * it is shown, less the top and toolbar offsets.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyFindView;

class WebViewActivity$16 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$16(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.webView == null) {
         return;
      }
      int height = this.activity.screenHeight;
      MyFindView findView = this.activity.findView;
      // For example, height 2000, a visible find bar of 100, topOffset 150 and toolbarOffset 50
      // give an offset of 1700, so scrollY 5000 becomes 3300.
      int offset = (findView != null && !findView.isHidden ? height - findView.getHeight() : height) - (this.activity.topOffset + MainApp.toolbarOffset);
      int scrollY = this.activity.webView.getScrollY();
      this.activity.webView.scrollTo(0, scrollY - offset);
   }
}
