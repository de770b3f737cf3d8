/*
 * Click listener that flips the dialog's checkTwo button, ignoring which view fired the click.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyButtonCheck;

class DialogBackupSave$7 implements View.OnClickListener {
   public final DialogBackupSave dialog;

   public DialogBackupSave$7(DialogBackupSave dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MyButtonCheck checkSetting = this.dialog.checkTwo;
      if (checkSetting != null) {
         // Negating the current checked value means repeated clicks alternate on and off.
         checkSetting.setCheck(!checkSetting.checked, true);
      }
   }
}
