package com.mycompany.app.dialog;

import android.view.View;

class DialogBackupLoad$9 implements View.OnClickListener {
    public final DialogBackupLoad dialog;

    public DialogBackupLoad$9(final DialogBackupLoad dialog) {
        this.dialog = dialog;
    }

    /**
     * Flips the sub check box, not the main one. Skipped once subCheck is null.
     */
    @Override
    public final void onClick(final View view) {
        if (this.dialog.subCheck == null) {
            return;
        }
        this.dialog.subCheck.setChecked(!this.dialog.subCheck.checked, true);
    }
}
