/*
 * On dismiss, closes any open icon editor dialog and clears the reference, so a later dismiss
 * skips it.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogSeekWeb$29 implements DialogInterface.OnDismissListener
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$29(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (dialog.mDialogEditIcon != null) {
            dialog.mDialogEditIcon.dismiss();
            dialog.mDialogEditIcon = null;
        }
    }
}
