package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for checkFour itself. It uses the same toggle as the rowFour listener, so tapping
 * either one flips the same item.
 */
class DialogBackupSave$11 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$11(DialogBackupSave dialog) {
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
