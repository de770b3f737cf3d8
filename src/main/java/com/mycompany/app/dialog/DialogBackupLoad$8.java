package com.mycompany.app.dialog;

import android.view.View;

class DialogBackupLoad$8 implements View.OnClickListener {
    public final DialogBackupLoad dialog;

    public DialogBackupLoad$8(final DialogBackupLoad dialog) {
        this.dialog = dialog;
    }

    /**
     * Flips mainCheck. A null mainCheck makes the click a no-op.
     */
    @Override
    public final void onClick(final View view) {
        if (this.dialog.mainCheck == null) {
            return;
        }
        this.dialog.mainCheck.setChecked(!this.dialog.mainCheck.checked, true);
    }
}
