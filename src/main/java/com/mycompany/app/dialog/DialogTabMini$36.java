/*
 * Dismiss listener that calls closeEditDialog on the owning DialogTabMini whenever the edit dialog
 * it is attached to is dismissed.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMini$36 implements DialogInterface.OnDismissListener {
    public final DialogTabMini dialog;

    public DialogTabMini$36(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.closeEditDialog();
    }
}
