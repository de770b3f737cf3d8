/*
 * Runs when the seek dialog closes, dismissing and releasing the dialog the activity still holds
 * so the next menu click builds a fresh one.
 */
package com.mycompany.app.setting;

import android.content.DialogInterface;

class SettingTrans$9 implements DialogInterface.OnDismissListener {
   public final SettingTrans activity;

   public SettingTrans$9(SettingTrans activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      SettingTrans activity = this.activity;
      // The guard skips a dialog already cleared elsewhere.
      if(activity.seekDialog != null) {
         activity.seekDialog.dismiss();
         activity.seekDialog = null;
      }

   }
}
