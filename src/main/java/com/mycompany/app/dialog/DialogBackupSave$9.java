/*
 * Click listener that flips the dialog's checkThree button on each click.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyButtonCheck;

class DialogBackupSave$9 implements View.OnClickListener {
   public final DialogBackupSave dialog;

   public DialogBackupSave$9(DialogBackupSave dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Fetched at click time, not cached, so it follows whatever button the dialog currently
      // holds.
      MyButtonCheck checkDelete = this.dialog.checkThree;
      if (checkDelete != null) {
         checkDelete.setCheck(!checkDelete.checked, true);
      }
   }
}
