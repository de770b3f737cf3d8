/*
 * Redraws the tab dialog's views each time the dialog this listener is attached to is dismissed.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMainRefreshOnDismiss implements DialogInterface.OnDismissListener {
    public final DialogTabMain main;

    public DialogTabMainRefreshOnDismiss(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        main.refreshViews();
    }
}
