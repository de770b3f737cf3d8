/*
 * Refreshes the nav buttons, records whether the web view can go forward, and posts
 * WebViewActivity$161 to act on that saved value.
 */
package com.mycompany.app.web;

import android.view.View;
import android.webkit.WebView;

class WebViewActivity$160 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$160(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.updateNavButtons(true, false);
      WebView webView = this.activity.webView;
      if (webView == null) {
         // With no web view nothing follows, so the navigating flag is released here.
         this.activity.isNavigating = false;
         return;
      }
      // The value is stored on the activity because the posted step reads it from there rather
      // than asking the WebView again.
      this.activity.canGoForward = webView.canGoForward();
      View contentView = this.activity.mainView;
      if (contentView == null) {
         return;
      }

      contentView.post(new WebViewActivity$161(this.activity));
   }
}
