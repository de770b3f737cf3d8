/*
 * Refreshes the tab dialog's tabs whenever the edit dialog is dismissed, whether or not changes
 * were applied.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class EditDismissListener implements DialogInterface.OnDismissListener {

    public final DialogTabMain main;

    public EditDismissListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        main.refreshTabs();
    }
}
