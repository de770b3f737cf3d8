/*
 * When the dialog is dismissed, dismisses the open setPopup, if any, and nulls the field so later
 * dismissals skip it.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogUrlLink$35 implements DialogInterface.OnDismissListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$35(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.setPopup == null) {
            return;
        }
        dialog.setPopup.dismiss();
        dialog.setPopup = null;
    }
}
