/*
 * Clears the owning dialog's popup state and, when a handler exists, posts DialogTabMini$21$2$1
 * for the next step.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$21$2 implements Runnable {
   public final DialogTabMini$21 runner;

   public DialogTabMini$21$2(DialogTabMini$21 runner) {
      this.runner = runner;
   }

   @Override
   public final void run() {
      DialogTabMini tabMini = this.runner.dialog;
      int dialogId = DialogTabMini.sDialogId;
      tabMini.clearPopup();
      Handler handler = this.runner.dialog.handler;
      if (handler == null) {
         return;
      }

      handler.post(new DialogTabMini$21$2$1(this));
   }
}
