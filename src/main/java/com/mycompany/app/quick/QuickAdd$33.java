/*
 * Dismiss listener for the icon dialog that dismisses it and clears iconDialog, so later null
 * checks see no open dialog.
 */
package com.mycompany.app.quick;

import android.content.DialogInterface;

class QuickAdd$33 implements DialogInterface.OnDismissListener {
    public final QuickAdd owner;

    public QuickAdd$33(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.owner.iconDialog != null) {
            this.owner.iconDialog.dismiss();
            this.owner.iconDialog = null;
        }
    }
}
