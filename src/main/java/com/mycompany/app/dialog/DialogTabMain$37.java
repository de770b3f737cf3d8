/*
 * When the delete dialog is dismissed, releases it via dismissDelete and, if a delete-all is still
 * pending, clears the flag and calls resetDelete on whichever grid is shown.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMain$37 implements DialogInterface.OnDismissListener {
    public final DialogTabMain dialog;

    public DialogTabMain$37(DialogTabMain dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dialog.dismissDelete();
        // The flag is still set here only if the background delete never consumed it.
        if (this.dialog.isDeleteAll) {
            this.dialog.isDeleteAll = false;
            if (this.dialog.showSecond) {
                if (this.dialog.secondGrid != null) {
                    this.dialog.secondGrid.resetDelete();
                }
            } else if (this.dialog.firstGrid != null) {
                this.dialog.firstGrid.resetDelete();
            }
        }
    }
}
