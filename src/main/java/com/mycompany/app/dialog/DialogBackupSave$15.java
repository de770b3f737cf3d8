package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for checkSix itself. It repeats the rowSix toggle, so the row and the check
 * control always change the same state.
 */
class DialogBackupSave$15 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$15(DialogBackupSave dialog) {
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
