/*
 * On dismiss, closes and clears the dialog's pathPopup; the null check makes repeated dismiss
 * callbacks harmless and leaves no closed menu stored.
 */
package com.mycompany.app.dialog;

import android.widget.PopupMenu;

class DialogBackupSave$21 implements PopupMenu.OnDismissListener {
   public final DialogBackupSave this$0;

   public DialogBackupSave$21(DialogBackupSave dialog) {
      this.this$0 = dialog;
   }

   @Override
   public final void onDismiss(PopupMenu menu) {
      if (this.this$0.pathPopup != null) {
         this.this$0.pathPopup.dismiss();
         this.this$0.pathPopup = null;
      }

   }
}
