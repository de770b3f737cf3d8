/*
 * Applies the secret mode to the page: the web frame is reset while secret mode and the reset
 * preference are both on, the web view gets the mode, and the secret bar shows unless switched
 * off.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$458 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$458(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.secretMode && PrefZtwo.secretReset && this.activity.webFrame != null) {
         this.activity.webFrame.resetFrame();
      }

      if (this.activity.webView != null) {
         this.activity.webView.setSecretMode(this.activity.secretMode);
      }

      this.activity.setSecretBar(this.activity.secretMode && !PrefZtwo.secretBarOff);
   }
}
