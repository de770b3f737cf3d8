/*
 * Handles the popup menu that sets a seek value in SettingTrans. Item 2 opens a seek dialog, other
 * items apply a value at once, and dismissal clears the activity's menu references.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.dialog.DialogSeekSimple;
import com.mycompany.app.view.MyPopupMenu;

class SettingTrans$7 implements MyPopupMenu.MyPopupListener {
   public final SettingTrans activity;

   public SettingTrans$7(SettingTrans activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss() {
      SettingTrans activity = this.activity;
      if(activity.seekMenu != null) {
         activity.activeMenu = null;
         activity.seekMenu.dismiss();
         activity.seekMenu = null;
      }

   }

   @Override
   public final boolean onItemClick(View view, int position) {
      SettingTrans activity = this.activity;
      // Item 2 opens a dialog instead of applying a value, and nothing opens while the activity
      // reports it is locked.
      if(position == 2) {
         if(activity.isLocked()) {
            return true;
         }

         // Any earlier dialog is dismissed first, so the activity holds only one.
         if(activity.seekDialog != null) {
            activity.seekDialog.dismiss();
            activity.seekDialog = null;
         }

         int value = activity.seekValue;
         // A stored value of zero or less starts the dialog at 5.
         if(value <= 0) {
            value = 5;
         }

         activity.seekDialog = new DialogSeekSimple(activity, 8, value, new SettingTrans$8(activity));
         activity.seekDialog.setOnDismissListener(new SettingTrans$9(activity));
         return true;
      }

      // Item 1 maps to -1, and any other position is passed as the value itself, so item 0 applies
      // 0.
      SettingTrans.applySeekValue(activity, position == 1 ? -1 : position);
      return true;
   }
}
