/*
 * Dismiss listener that calls closeDelGroupDialog on the owning DialogTabMini whenever the dialog
 * it is attached to is dismissed.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMini$33 implements DialogInterface.OnDismissListener {
    public final DialogTabMini dialog;

    public DialogTabMini$33(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.closeDelGroupDialog();
    }
}
