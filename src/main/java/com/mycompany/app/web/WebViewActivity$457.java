/*
 * Clears the edit dialog field when that dialog is dismissed; the identity check keeps a newer
 * dialog opened in its place from being dropped.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$457 implements DialogInterface.OnDismissListener {
   public final WebViewActivity activity;

   public WebViewActivity$457(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      int i = WebViewActivity.sState;
      if (this.activity.dialogEditArea == dialog) {
         this.activity.dialogEditArea.dismiss();
         this.activity.dialogEditArea = null;
      }
   }
}
