/*
 * Dismiss listener for the group delete dialog that hands all teardown to closeGroupDelete on
 * every dismissal.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMain$34 implements DialogInterface.OnDismissListener {
    public final DialogTabMain dialog;

    public DialogTabMain$34(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.closeGroupDelete();
    }
}
