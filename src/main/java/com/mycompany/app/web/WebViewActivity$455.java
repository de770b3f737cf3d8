package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$455 implements DialogInterface.OnDismissListener {
   public final WebViewActivity activity;

   public WebViewActivity$455(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      int i = WebViewActivity.sState;
      if (this.activity.dialogGuideArea != null) {
         this.activity.dialogGuideArea.dismiss();
         this.activity.dialogGuideArea = null;
      }
   }
}
