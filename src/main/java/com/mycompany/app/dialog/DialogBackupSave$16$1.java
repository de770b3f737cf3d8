/*
 * Runs for the apply button: if saveTask is set it stops the running save, otherwise it starts
 * one, and then clears busy so the next click is handled.
 */
package com.mycompany.app.dialog;

class DialogBackupSave$16$1 implements Runnable {
   public final DialogBackupSave$16 this$1;

   public DialogBackupSave$16$1(DialogBackupSave$16 outer) {
      this.this$1 = outer;
   }

   @Override
   public final void run() {
      if (this.this$1.dialog.saveTask != null) {
         this.this$1.dialog.stopSave();
      } else {
         DialogBackupSave.startSave(this.this$1.dialog);
      }

      this.this$1.dialog.busy = false;
   }
}
