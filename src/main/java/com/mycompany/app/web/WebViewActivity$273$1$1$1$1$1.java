/*
 * A queued step of leaving full view: while full view stays null, it re-allows script-opened and
 * multiple windows on the web view, then queues the next step.
 */
package com.mycompany.app.web;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

class WebViewActivity$273$1$1$1$1$1 implements Runnable {
   public final WebViewActivity$273$1$1$1$1 parent;

   public WebViewActivity$273$1$1$1$1$1(WebViewActivity$273$1$1$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.parent.parent.parent.owner.activity;
      // Full view set again meanwhile: reset the exiting flag and stop.
      if (activity.fullView != null) {
         activity.fullExiting = false;
      } else {
         WebView webView = activity.webView;
         // No web view: skip the settings but still continue the chain.
         if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
         }

         View view = activity.mainView;
         if (view != null) {
            view.post(new WebViewActivity$274(activity));
         }
      }
   }
}
