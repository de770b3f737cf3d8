/*
 * Dismiss listener for the help guide: it dismisses the stored instance and clears the field, so
 * the next guide request builds a new dialog.
 */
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
      if (this.activity.dialogGuideHelp != null) {
         this.activity.dialogGuideHelp.dismiss();
         this.activity.dialogGuideHelp = null;
      }
   }
}
