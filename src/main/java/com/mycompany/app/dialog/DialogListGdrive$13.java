/*
 * Clears the dialog's sortDialog field when the sort dialog closes, so the sort menu item and row
 * deletes can open dialogs again.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogListGdrive$13 implements DialogInterface.OnDismissListener {
    public final DialogListGdrive owner;
    DialogListGdrive$13(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        final DialogListGdrive owner= this.owner;
        final DialogSetSort old = owner.sortDialog;
        if(old != null) {
            // dismiss is called on the stored dialog as well, so the window and the field close
            // together.
            old.dismiss();
            owner.sortDialog = null;
        }
    }
}
