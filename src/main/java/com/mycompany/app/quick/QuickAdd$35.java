/*
 * Dismiss listener that hands colour-dialog cleanup to closeColorDialog, the same call a colour
 * button makes before it applies its choice.
 */
package com.mycompany.app.quick;

import android.content.DialogInterface;

class QuickAdd$35 implements DialogInterface.OnDismissListener {
    public final QuickAdd owner;

    public QuickAdd$35(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.closeColorDialog();
    }
}
