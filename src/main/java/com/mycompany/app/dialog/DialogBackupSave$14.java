package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for rowSix. It inverts checkSix's checked flag through setCheck with true as the
 * second argument, and does nothing when checkSix is null.
 */
class DialogBackupSave$14 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$14(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.checkSix == null) {
            return;
        }
        dialog.checkSix.setCheck(!dialog.checkSix.checked, true);
    }
}
