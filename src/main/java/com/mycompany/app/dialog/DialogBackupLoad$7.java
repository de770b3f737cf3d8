package com.mycompany.app.dialog;

import android.view.View;

class DialogBackupLoad$7 implements View.OnClickListener {
    /**
     * Flips the bookmark check box on each click, passing true as setCheck's second argument.
     * Skipped once bookCheck is null.
     */
    public final DialogBackupLoad dialog;

    public DialogBackupLoad$7(final DialogBackupLoad dialog) {
        this.dialog = dialog;
    }

    /**
     * Same toggle of bookCheck as the other handler, so either view flips one shared state.
     */
    @Override
    public final void onClick(final View view) {
        if (this.dialog.bookCheck == null) {
            return;
        }
        this.dialog.bookCheck.setCheck(!this.dialog.bookCheck.checked, true);
    }
}
