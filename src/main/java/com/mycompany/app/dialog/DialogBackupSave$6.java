/*
 * Click listener that toggles the dialog's checkTwo button, whatever view was clicked.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyButtonCheck;

class DialogBackupSave$6 implements View.OnClickListener {
   public final DialogBackupSave dialog;

   public DialogBackupSave$6(DialogBackupSave dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Read on every click, so a null field simply makes the click do nothing.
      MyButtonCheck checkData = this.dialog.checkTwo;
      if (checkData != null) {
         checkData.setCheck(!checkData.checked, true);
      }
   }
}
