/*
 * Starts the save for the dialog held by DialogBackupSave$2, then clears busy so later keyboard
 * actions are accepted.
 */
package com.mycompany.app.dialog;

class DialogBackupSave$2$1 implements Runnable {
   public final DialogBackupSave$2 this$1;

   public DialogBackupSave$2$1(DialogBackupSave$2 outer) {
      this.this$1 = outer;
   }

   @Override
   public final void run() {
      DialogBackupSave.startSave(this.this$1.dialog);
      this.this$1.dialog.busy = false;
   }
}
