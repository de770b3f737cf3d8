/*
 * Dismiss listener for the filter description page that closes the page and clears the dialog's
 * reference to it.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogSetFilter$12 implements DialogInterface.OnDismissListener {
    public final DialogSetFilter dialog;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.webDialog != null) {
            this.dialog.webDialog.dismiss();
            // Nulling the field lets a later info tap open a fresh page, because a new page is
            // only made while this is null.
            this.dialog.webDialog = null;
        }
    }

    public DialogSetFilter$12(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
