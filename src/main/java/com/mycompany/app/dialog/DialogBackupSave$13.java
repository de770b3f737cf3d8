package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for checkFive itself. It repeats the rowFive toggle, so the row and the check
 * control always change the same state.
 */
class DialogBackupSave$13 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$13(DialogBackupSave dialog) {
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
