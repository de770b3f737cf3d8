package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMain$31 implements DialogInterface.OnDismissListener {
    public final DialogTabMain dialog;

    public DialogTabMain$31(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // If a grid deletion is still pending, the dialog was dismissed without confirming, so the
        // staged deletion is undone in the current grid.
        this.dialog.closeDeleteDialog();
        if (this.dialog.mGridDelete) {
            this.dialog.mGridDelete = false;
            if (this.dialog.mSecret) {
                if (this.dialog.mSecretGrid != null) {
                    this.dialog.mSecretGrid.cancelDelete();
                }
            } else if (this.dialog.mNormalGrid != null) {
                this.dialog.mNormalGrid.cancelDelete();
            }
        }
    }
}
