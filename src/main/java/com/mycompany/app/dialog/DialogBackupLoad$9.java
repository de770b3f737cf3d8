/*
 * Click listener for a DialogBackupLoad that inverts historyCheck's checked state through
 * setCheck, passing true as the second argument.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogBackupLoad$9 implements View.OnClickListener {
    public final DialogBackupLoad dialog;

    public DialogBackupLoad$9(final DialogBackupLoad dialog) {
        this.dialog = dialog;
    }

    /**
     * Flips the history check box. Skipped once historyCheck is null.
     */
    @Override
    public final void onClick(final View view) {
        if (this.dialog.historyCheck == null) {
            return;
        }
        // Reads checked and writes its negation, so repeated clicks alternate.
        this.dialog.historyCheck.setCheck(!this.dialog.historyCheck.checked, true);
    }
}
