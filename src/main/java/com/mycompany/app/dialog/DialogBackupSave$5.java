package com.mycompany.app.dialog;

import android.view.View;

/**
 * Click listener for checkOne itself. It repeats the rowOne toggle, so the row and the check
 * control always change the same state.
 */
class DialogBackupSave$5 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$5(DialogBackupSave dialog) {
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
