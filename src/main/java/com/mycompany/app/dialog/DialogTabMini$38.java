/*
 * Dismiss listener that also dismisses DialogTabMini's editIconDialog, if one is open, and clears
 * the field.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMini$38 implements DialogInterface.OnDismissListener {
    public final DialogTabMini dialog;

    public DialogTabMini$38(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.editIconDialog != null) {
            this.dialog.editIconDialog.dismiss();
            // Clearing the field keeps a later dismiss from acting on the same dialog again.
            this.dialog.editIconDialog = null;
        }
    }
}
