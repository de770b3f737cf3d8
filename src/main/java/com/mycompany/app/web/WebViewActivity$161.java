/*
 * Performs the forward step using the canGoForward value saved by WebViewActivity$160. It uses the
 * WebView's own forward entry when one exists. When there is none and PrefZtwo.useFrameHistory is
 * set, it steps through the frame's history list instead. isNavigating is cleared on every path,
 * which ends the navigation sequence.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

import java.util.List;

class WebViewActivity$161 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$161(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      boolean canForward = this.activity.canGoForward;
      WebNestFrame frame = this.activity.webNestFrame;
      if (frame != null) {
         WebNestView webView = this.activity.webView;
         if (webView != null) {
            if (PrefZtwo.useFrameHistory && !canForward) {
               // the WebView has no forward entry, so step through the frame's own history
               List historyList = frame.historyList;
               if (historyList != null) {
                  int size = historyList.size();
                  // A later entry must exist. With size 3, index 1 moves on, while index 2 is the
                  // last entry and does nothing.
                  if (size >= 2 && frame.historyIndex < size - 1) {
                     // skipHistory is reset before either kind of navigation starts.
                     this.activity.skipHistory = false;
                     this.activity.navigateHistory(4, false, null);
                  }
               }
            } else if (canForward) {
               this.activity.skipHistory = false;
               webView.goForward();
            }
            this.activity.isNavigating = false;
            return;
         }
      }
      this.activity.isNavigating = false;
   }
}
