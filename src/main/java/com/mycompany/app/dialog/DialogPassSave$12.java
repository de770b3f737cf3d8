/*
 * Shows the path popup when the handler gets to it. The null check covers a menu that
 * DialogPassSave$11 dismissed and cleared before then.
 */
package com.mycompany.app.dialog;

import android.widget.PopupMenu;

class DialogPassSave$12 implements Runnable {
    public final DialogPassSave owner;

    public DialogPassSave$12(DialogPassSave owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupMenu popupMenu = owner.popupMenu;
        if (popupMenu != null) {
            popupMenu.show();
        }
    }
}
