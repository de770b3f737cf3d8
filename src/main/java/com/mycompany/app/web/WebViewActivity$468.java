package com.mycompany.app.web;

class WebViewActivity$468 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$468(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.webCoord != null) {
         // Attaches the control to fill the page area, webCoord, which $198 takes it out of (-1
         // is MATCH_PARENT). The loading flag clears
         // even when nothing was attached.
         if (this.activity.quickControl != null && this.activity.webView != null) {
            this.activity.webCoord.addView(this.activity.quickControl, -1, -1);
            this.activity.webView.setQuickControl(this.activity.quickControl);
         }
      }

      this.activity.quickControlLoading = false;
   }
}
