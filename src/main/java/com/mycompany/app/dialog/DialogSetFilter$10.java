/*
 * When this dialog is dismissed, also dismisses any open webDialog and clears the reference so a
 * later dismissal finds nothing left to close.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogSetFilter$10 implements DialogInterface.OnDismissListener {
    public final DialogSetFilter dialog;

    public DialogSetFilter$10(DialogSetFilter dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        if (this.dialog.webDialog != null) {
            this.dialog.webDialog.dismiss();
            this.dialog.webDialog = null;
        }
    }
}
