package com.mycompany.app.web;

class WebViewActivity$468 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$468(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.mainFrame != null) {
         // Attaches the control to fill the frame (-1 is MATCH_PARENT). The loading flag clears
         // even when nothing was attached.
         if (this.activity.quickControl != null && this.activity.webView != null) {
            this.activity.mainFrame.addView(this.activity.quickControl, -1, -1);
            this.activity.webView.setQuickControl(this.activity.quickControl);
         }
      }

      this.activity.quickControlLoading = false;
   }
}
