/*
 * Last step of the popup-window chain: takes the pending window message, attaches the popup view
 * to its transport, sends it, and clears the opening flag.
 */
package com.mycompany.app.web;

import android.os.Message;
import android.webkit.WebView;

class WebViewActivity$289$1$1$1 implements Runnable {
   public final WebViewActivity$289$1$1 outer;

   public WebViewActivity$289$1$1$1(WebViewActivity$289$1$1 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.outer.outer.outer.activity;
      Message message = activity.transportWindowMsg;
      // The field is cleared before use, so a later run cannot send the same message again.
      activity.transportWindowMsg = null;
      if (message != null) {
         WebNestView view = activity.mPopupView;
         if (view != null) {
            // hand the new view back to the page that asked for the window
            try {
               WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
               if (transport != null) {
                  transport.setWebView(view);
                  message.sendToTarget();
               }
            } catch (Exception e) {
               // A failing cast or send is only logged, and the flag is still reset just below.
               e.printStackTrace();
            }
            activity.isOpeningWindow = false;
            return;
         }
      }

      // With no message or no popup view, any message is dropped unsent.
      activity.isOpeningWindow = false;
   }
}
