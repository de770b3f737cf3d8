/*
 * Popup menu listener that sends item clicks, chosen by menuType and index, to the dialog
 * listener, and clears the popup menu state on dismiss.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyPopupMenu;

class DialogUrlLink$39 implements MyPopupMenu.MyPopupListener
{
    public final int menuType;
    public final DialogUrlLink dialog;

    public DialogUrlLink$39(DialogUrlLink dialog, int menuType) {
        this.dialog = dialog;
        this.menuType = menuType;
    }

    @Override
    public final void onDismiss() {
        if (dialog.popupMenu == null)
            return;
        // The anchor is cleared along with the menu reference.
        dialog.popupAnchor = null;
        dialog.popupMenu.dismiss();
        dialog.popupMenu = null;
    }

    @Override
    public final boolean onItemClick(View view, int index) {
        if (dialog.listener == null)
            return true;
        // For menu 4, index 1 reports the listener's current url with flag true; any other index
        // starts sharing instead.
        if (menuType == 4) {
            if (index == 1) {
                dialog.listener.onLinkClick(dialog.listener.getCurrentUrl(), menuType, index, dialog.linkExtra, true, null);
            } else
                dialog.startShare(true);
        } else if ((menuType == 6) && (index == 0)) {
            dialog.imageRequested = true;
            dialog.requestImage();
        } else
            dialog.listener.onLinkClick(dialog.url, menuType, index, dialog.linkExtra, dialog.linkFlag, null);
        // The click counts as handled even when no listener is set.
        return true;
    }
}
