/*
 * Dismiss listener that, when its dialog closes, also dismisses restoreDialog if one is held and
 * clears the reference so later checks find it null.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMain$28 implements DialogInterface.OnDismissListener {
    public final DialogTabMain dialog;

    public DialogTabMain$28(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.restoreDialog != null) {
            this.dialog.restoreDialog.dismiss();
            this.dialog.restoreDialog = null;
        }
    }
}
