package com.mycompany.app.dialog;

import android.content.DialogInterface;

/**
 * Calls clearMsgDialog whenever the overwrite prompt closes. this.dialog is required because the
 * parameter named dialog shadows the field.
 */
class DialogBackupSave$24 implements DialogInterface.OnDismissListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$24(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.clearMsgDialog();
    }
}
