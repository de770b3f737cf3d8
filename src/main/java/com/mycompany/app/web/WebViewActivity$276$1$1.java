/*
 * This is the first step of a chain of posted runnables that continues while videoFrame is null
 * and clears videoExiting otherwise. It restores the WebView using the saved orientation and
 * keepScreen, then posts the second step to mainView.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$276$1$1 implements Runnable {
   public final WebViewActivity$276$1 parent;

   public WebViewActivity$276$1$1(WebViewActivity$276$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.outer.activity;
      if (activity.videoFrame != null) {
         activity.videoExiting = false;
      } else {
         MainUtil.restoreWebView(activity.webView, activity.savedOrientation, activity.keepScreen);
         View mainLayout = this.parent.outer.activity.mainView;
         if (mainLayout != null) {
            mainLayout.post(new WebViewActivity$276$1$1$1(this));
         }
      }
   }
}
