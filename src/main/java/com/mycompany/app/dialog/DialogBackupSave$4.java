package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for rowOne. It inverts checkOne's checked flag through setCheck with true as the
 * second argument, and does nothing when checkOne is null.
 */
class DialogBackupSave$4 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$4(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.checkOne == null) {
            return;
        }
        dialog.checkOne.setCheck(!dialog.checkOne.checked, true);
    }
}
