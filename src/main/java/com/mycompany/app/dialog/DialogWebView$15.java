/*
 * Lets the bottom dialog trigger one ad request for the web view dialog.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MyDialogBottom;

class DialogWebView$15 implements MyDialogBottom.ShowAdListener {
   final DialogWebView dialog;

   DialogWebView$15(DialogWebView dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onShowAd() {
      // The flag is set before the request, so repeated onShowAd calls request only once.
      if(!this.dialog.adRequested) {
         this.dialog.adRequested = true;
         DialogWebView.requestAd(this.dialog);
      }
   }
}
