package com.mycompany.app.dialog;

import android.view.View;

/**
 * Save-button click handler. It sets busy and posts the start/stop toggle to the button, so taps
 * that arrive before that runnable runs are dropped.
 */
class DialogBackupSave$17 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$17(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.saveButton == null || dialog.busy) {
            return;
        }
        dialog.busy = true;
        dialog.saveButton.post(new DialogBackupSave$17$1(this));
    }
}
