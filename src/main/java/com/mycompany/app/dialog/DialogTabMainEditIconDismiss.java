/*
 * When the watched dialog is dismissed, this also dismisses the held icon editor dialog and clears
 * DialogTabMain's reference to it.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMainEditIconDismiss implements DialogInterface.OnDismissListener {
    public final DialogTabMain main;

    public DialogTabMainEditIconDismiss(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        DialogTabMain mainVar = main;
        DialogEditIcon dialogEditIcon = mainVar.editIconDialog;
        if (dialogEditIcon != null) {
            dialogEditIcon.dismiss();
            // The field is cleared after the dismiss, so a later call finds null and does nothing.
            mainVar.editIconDialog = null;
        }
    }
}
