/*
 * Refreshes the tab dialog's menu through DialogTabMain.updateMenu whenever the dialog this
 * listener is attached to is dismissed.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final DialogTabMain main;

    public MenuDismissListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        main.updateMenu();
    }
}
