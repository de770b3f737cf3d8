/*
 * Tears down the album dialog's path popup once a PopupMenu reports it was dismissed.
 */
package com.mycompany.app.dialog;

import android.widget.PopupMenu;

class DialogCreateAlbum$27 implements PopupMenu.OnDismissListener
{
    public final DialogCreateAlbum dialog;

    public DialogCreateAlbum$27(final DialogCreateAlbum dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void onDismiss(final PopupMenu popupMenu)
    {
        // The null check skips a menu already cleared, and nulling after dismiss() stops the
        // posted show runnable and later dismiss callbacks from reaching the old menu.
        if (this.dialog.pathMenu == null) {
            return;
        }
        this.dialog.pathMenu.dismiss();
        this.dialog.pathMenu = null;
    }
}
