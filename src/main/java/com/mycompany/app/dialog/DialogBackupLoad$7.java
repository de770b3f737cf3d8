package com.mycompany.app.dialog;

import android.view.View;

class DialogBackupLoad$7 implements View.OnClickListener {
    /**
     * Flips the main check box on each click, passing true as setChecked's second argument.
     * Skipped once mainCheck is null.
     */
    public final DialogBackupLoad dialog;

    public DialogBackupLoad$7(final DialogBackupLoad dialog) {
        this.dialog = dialog;
    }

    /**
     * Same toggle of mainCheck as the other handler, so either view flips one shared state.
     */
    @Override
    public final void onClick(final View view) {
        if (this.dialog.mainCheck == null) {
            return;
        }
        this.dialog.mainCheck.setChecked(!this.dialog.mainCheck.checked, true);
    }
}
