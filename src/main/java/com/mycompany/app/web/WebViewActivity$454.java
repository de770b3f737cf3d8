/*
 * Dismiss listener that closes area mode whenever its dialog goes away, whichever way it was
 * dismissed.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$454 implements DialogInterface.OnDismissListener {
   public final WebViewActivity activity;

   public WebViewActivity$454(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      int i = WebViewActivity.sState;
      this.activity.closeArea();
   }
}
