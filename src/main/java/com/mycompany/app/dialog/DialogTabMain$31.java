/*
 * Delete-dialog dismiss listener: it always calls dismissDeleteDialog. If mGridDelete is still set
 * (DialogTabMain$30$1 clears it when it carries out a grid deletion), it clears the flag and
 * undoes the grid of the current tab kind.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMain$31 implements DialogInterface.OnDismissListener {
    public final DialogTabMain dialog;

    public DialogTabMain$31(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.dismissDeleteDialog();
        if (this.dialog.mGridDelete) {
            this.dialog.mGridDelete = false;
            if (this.dialog.isSecretTab) {
                if (this.dialog.secretGrid != null) {
                    this.dialog.secretGrid.undo();
                }
            } else if (this.dialog.normalGrid != null) {
                this.dialog.normalGrid.undo();
            }
        }
    }
}
