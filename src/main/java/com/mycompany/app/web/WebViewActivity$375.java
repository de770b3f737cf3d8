/*
 * Dismiss listener that closes the download menu through dismissDownMenu once the attached dialog
 * goes away.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$375 implements DialogInterface.OnDismissListener {
   public final WebViewActivity activity;

   public WebViewActivity$375(WebViewActivity activity) {
      this.activity = activity;
   }

   public void onDismiss(DialogInterface dialog) {
      this.activity.dismissDownMenu();
   }
}
