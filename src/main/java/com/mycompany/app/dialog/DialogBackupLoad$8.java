/*
 * Click listener tied to a DialogBackupLoad that inverts the shared bookCheck box through
 * setCheck, always passing true as its second argument.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogBackupLoad$8 implements View.OnClickListener {
    /**
     * Owning dialog, read on every click so a bookCheck cleared later is noticed.
     */
    public final DialogBackupLoad dialog;

    public DialogBackupLoad$8(final DialogBackupLoad dialog) {
        this.dialog = dialog;
    }

    /**
     * Flips bookCheck. A null bookCheck makes the click a no-op.
     */
    @Override
    public final void onClick(final View view) {
        if (this.dialog.bookCheck == null) {
            return;
        }
        this.dialog.bookCheck.setCheck(!this.dialog.bookCheck.checked, true);
    }
}
