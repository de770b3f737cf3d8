/*
 * Popup dismissal handler that closes and forgets the dialog's current path menu, if any.
 */
package com.mycompany.app.dialog;

import android.widget.PopupMenu;

class DialogDownUrl$55 implements PopupMenu.OnDismissListener {

    public final DialogDownUrl dialog;

    public DialogDownUrl$55(DialogDownUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        if (dialog.pathMenu != null) {
            dialog.pathMenu.dismiss();
            // Clearing the field lets later null checks, such as DialogDownUrl$56's, skip a menu
            // that is already gone.
            dialog.pathMenu = null;
        }
    }
}
