package com.mycompany.app.web;

import android.view.ViewGroup;

class WebViewActivity$468 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$468(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.webCoord != null) {
         // Attaches the control to fill the page area, webCoord, which $198 takes it out of. The
         // loading flag clears even when nothing was attached.
         if (this.activity.quickControl != null && this.activity.webView != null) {
            this.activity.webCoord.addView(this.activity.quickControl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.activity.webView.setQuickControl(this.activity.quickControl);
         }
      }

      this.activity.quickControlLoading = false;
   }
}
