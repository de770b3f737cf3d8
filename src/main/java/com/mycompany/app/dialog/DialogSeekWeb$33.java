/*
 * Dismiss listener that hands cleanup to the owner's closeSetFullDialog, the same call the apply
 * path makes first.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogSeekWeb$33 implements DialogInterface.OnDismissListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$33(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = DialogSeekWeb.MODE;
        this.dialog.closeSetFullDialog();
    }
}
