/*
 * Click listener that toggles the dialog's checkThree button each time any attached view is
 * clicked.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyButtonCheck;

class DialogBackupSave$8 implements View.OnClickListener {
   public final DialogBackupSave dialog;

   public DialogBackupSave$8(DialogBackupSave dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MyButtonCheck checkSetting = this.dialog.checkThree;
      // Skips the toggle while checkThree is null.
      if (checkSetting != null) {
         checkSetting.setCheck(!checkSetting.checked, true);
      }
   }
}
