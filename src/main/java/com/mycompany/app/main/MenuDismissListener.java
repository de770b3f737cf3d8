/*
 * When the popup menu closes, also dismisses the list view's list popup and clears its field,
 * leaving it null.
 */
package com.mycompany.app.main;

import android.widget.PopupMenu;

class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final MainListView listView;

    // PopupMenu.OnDismissListener
    @Override
    public final void onDismiss(PopupMenu menu) {
        if (listView.listPopup != null) {
            listView.listPopup.dismiss();
            listView.listPopup = null;
        }
    }

    public MenuDismissListener(MainListView listView) {
        this.listView = listView;
    }
}
