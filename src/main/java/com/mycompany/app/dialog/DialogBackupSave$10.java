package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for rowFour, set up in the dialog setup code. It inverts checkFour's current
 * checked flag, passing true to setCheck, and does nothing if checkFour is null.
 */
class DialogBackupSave$10 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$10(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.checkFour == null) {
            return;
        }
        dialog.checkFour.setCheck(!dialog.checkFour.checked, true);
    }
}
