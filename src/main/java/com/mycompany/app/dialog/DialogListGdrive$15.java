/*
 * Closes the delete dialog and forgets the selected row whenever it is dismissed, so the next
 * delete request starts clean and may open a new dialog.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogListGdrive$15 implements DialogInterface.OnDismissListener {
    public final DialogListGdrive owner;
    DialogListGdrive$15(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        final DialogListGdrive owner = this.owner;
        owner.dismissDeleteDialog();
        owner.selectedItem = null;
    }
}
