/*
 * Clears dialog.popupMenu when the popup closes. DialogPassSave$6 depends on this, because it
 * builds a new menu only while that field is null.
 */
package com.mycompany.app.dialog;

import android.widget.PopupMenu;

class DialogPassSave$11 implements PopupMenu.OnDismissListener {
    public final DialogPassSave owner;

    public DialogPassSave$11(DialogPassSave owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        int index = DialogPassSave.defaultIndex;
        DialogPassSave dialog = this.owner;
        PopupMenu popupMenu = dialog.popupMenu;
        if (popupMenu != null) {
            popupMenu.dismiss();
            dialog.popupMenu = null;
        }
    }
}
