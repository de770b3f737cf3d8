package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for rowFive. It inverts checkFive's checked flag through setCheck with true as
 * the second argument, and does nothing when checkFive is null.
 */
class DialogBackupSave$12 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$12(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.checkFive == null) {
            return;
        }
        dialog.checkFive.setCheck(!dialog.checkFive.checked, true);
    }
}
