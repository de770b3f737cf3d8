/*
 * When the dialog this listener is attached to is dismissed, it also dismisses the icon edit
 * dialog and clears the reference, so a later dismiss does nothing.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class EditIconDismissListener implements DialogInterface.OnDismissListener {

    public final DialogTabMain main;

    public EditIconDismissListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (main.editIconDialog != null) {
            main.editIconDialog.dismiss();
            main.editIconDialog = null;
        }
    }
}
