/*
 * Reacts to a height change reported by MainActivity by posting WebViewActivity$168 to the main
 * handler, so the theme is reapplied on a later message. Nothing is posted while a settings dialog
 * is open.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainActivity;

class WebViewActivity$167 implements MainActivity.MainHeightListener {
   public final WebViewActivity activity;

   public WebViewActivity$167(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onHeightChanged() {
      if (this.activity.settingsDialog == null) {
         Handler handler = this.activity.mainHandler;
         if (handler != null) {
            handler.post(new WebViewActivity$168(this.activity));
         }
      }
   }
}
