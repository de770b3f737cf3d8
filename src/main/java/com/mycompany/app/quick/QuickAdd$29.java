/*
 * Dismiss listener that also closes the activity's quick-icon dialog, if one is open.
 */
package com.mycompany.app.quick;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogQuickIcon;

class QuickAdd$29 implements DialogInterface.OnDismissListener {
    public final QuickAdd activity;

    public QuickAdd$29(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogQuickIcon iconDialog = this.activity.iconDialog;
        if (iconDialog != null) {
            iconDialog.dismiss();
            // Nulling the field lets later code treat the icon dialog as closed.
            this.activity.iconDialog = null;
        }
    }
}
