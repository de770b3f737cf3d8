/*
 * On dismiss, closes iconDialog if one is open and sets it to null, so a repeated call returns
 * early.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMini$44 implements DialogInterface.OnDismissListener {
    public final DialogTabMini dialog;

    public DialogTabMini$44(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        if (dialog.iconDialog == null) {
            return;
        }
        dialog.iconDialog.dismiss();
        dialog.iconDialog = null;
    }
}
