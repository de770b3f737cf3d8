/*
 * This is the last step of the chain started by WebViewActivity$276$1$1 and runs only while
 * videoFrame is null. It turns JavaScript-opened windows and multiple-window support back on in
 * the WebView's settings, then posts WebViewActivity$277 to mainView.
 */
package com.mycompany.app.web;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

class WebViewActivity$276$1$1$1$1$1 implements Runnable {
   public final WebViewActivity$276$1$1$1$1 parent;

   public WebViewActivity$276$1$1$1$1$1(WebViewActivity$276$1$1$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.parent.parent.parent.outer.activity;
      // A non-null frame ends the chain and clears videoExiting.
      if (activity.videoFrame != null) {
         activity.videoExiting = false;
      } else {
         WebView webView = activity.webView;
         WebSettings settings;
         if (webView != null) {
            settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
         }

         View mainLayout = activity.mainView;
         if (mainLayout != null) {
            mainLayout.post(new WebViewActivity$277(activity));
         }
      }
   }
}
