/*
 * Handles the result of checking whether a backup with the chosen name already exists. It clears
 * clickLock. If the name exists, it hides the progress view and keyboard and opens an overwrite
 * confirmation. Otherwise it saves straight away without overwrite.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogBackupSave$18$1 implements Runnable {
   public final DialogBackupSave$18 this$1;
   public final boolean val$bExist;

   public DialogBackupSave$18$1(DialogBackupSave$18 outer, boolean exist) {
      this.this$1 = outer;
      this.val$bExist = exist;
   }

   @Override
   public final void run() {
      // A null editText means the dialog's views are gone, so nothing is done and clickLock is
      // left as it is.
      if (this.this$1.this$0.editText != null) {
         this.this$1.this$0.clickLock = false;
         if (this.val$bExist) {
            this.this$1.this$0.showProgress(false);
            MainUtil.hideKeyboard(this.this$1.this$0.editText);
            // ask before overwriting a backup with the same name
            if (this.this$1.this$0.activity != null && this.this$1.this$0.overwriteDialog == null) {
               this.this$1.this$0.dismissPopup();
               // DialogBackupSave$23 gets the file name so it can save over the existing backup if
               // confirmed; DialogBackupSave$24 handles the dismiss of the confirmation.
               this.this$1.this$0.overwriteDialog = new DialogSetMsg(this.this$1.this$0.activity, false, R.string.exist_name, R.string.overwrite, R.string.cancel,
                  new DialogBackupSave$23(this.this$1.this$0, this.this$1.val$fileName));
               this.this$1.this$0.overwriteDialog.setOnDismissListener(new DialogBackupSave$24(this.this$1.this$0));
            }
         } else {
            this.this$1.this$0.saveBackup(this.this$1.val$fileName, false);
         }
      }
   }
}
