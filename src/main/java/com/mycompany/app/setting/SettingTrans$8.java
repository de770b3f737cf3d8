/*
 * Forwards each value reported by the seek dialog opened from the seek menu to
 * SettingTrans.applySeekValue.
 */
package com.mycompany.app.setting;

import com.mycompany.app.dialog.DialogSeekAudio;

class SettingTrans$8 implements DialogSeekAudio.DialogSeekListener {
   public final SettingTrans activity;

   public SettingTrans$8(SettingTrans activity) {
      this.activity = activity;
   }

   @Override
   public final void onVolumeChanged(int value) {
      SettingTrans.applySeekValue(this.activity, value);
   }
}
