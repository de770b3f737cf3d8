/*
 * Dismiss listener for the icon editor: when that dialog closes, the owner dismisses it and drops
 * its editIconDialog reference, so the icon button's null check lets a new editor open.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogSeekWeb$31 implements DialogInterface.OnDismissListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$31(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = DialogSeekWeb.MODE;
        DialogSeekWeb dialog = this.dialog;
        if (dialog.editIconDialog != null) {
            dialog.editIconDialog.dismiss();
            dialog.editIconDialog = null;
        }
    }
}
