/*
 * Callbacks from the area guide dialog: one leaves area mode and opens the clean settings screen
 * for the current page, and the other opens a help guide dialog on top.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.dialog.DialogGuideArea;
import com.mycompany.app.setting.SettingClean;

class WebViewActivity$453 implements DialogGuideArea.DialogAreaListener {
   public final WebViewActivity activity;

   public WebViewActivity$453(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSetting() {
      int i = WebViewActivity.sState;
      this.activity.closeArea();
      String path = WebViewActivity.trimUrl(this.activity.getCurrentUrl(false));
      // The extras select index 3 of the settings screen and pass the trimmed current URL; the
      // result comes back under request code 32.
      Intent intent = new Intent(this.activity.context, SettingClean.class);
      intent.putExtra("EXTRA_NOTI", true);
      intent.putExtra("EXTRA_INDEX", 3);
      intent.putExtra("EXTRA_PATH", path);
      this.activity.startForResult(intent, 32);
   }

   @Override
   public final void onGuide() {
      if (!this.activity.activityClosed) {
         DialogGuideArea guide = this.activity.dialogGuideHelp;
         // The help guide opens only when none is shown, so repeated taps do not stack dialogs.
         if (guide == null) {
            if (guide != null) {
               guide.dismiss();
               this.activity.dialogGuideHelp = null;
            }

            this.activity.dialogGuideHelp = new DialogGuideArea(this.activity, 1, null);
            this.activity.dialogGuideHelp.setOnDismissListener(new WebViewActivity$455(this.activity));
         }
      }
   }
}
