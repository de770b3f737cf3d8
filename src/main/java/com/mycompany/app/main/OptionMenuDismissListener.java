/*
 * On dismissal of a popup menu, dismisses the list view's option popup if one is stored and sets
 * the field to null afterwards.
 */
package com.mycompany.app.main;

import android.widget.PopupMenu;

class OptionMenuDismissListener implements PopupMenu.OnDismissListener {
    public final MainListView listView;

    // PopupMenu.OnDismissListener
    @Override
    public final void onDismiss(PopupMenu menu) {
        if (listView.optionPopup != null) {
            listView.optionPopup.dismiss();
            listView.optionPopup = null;
        }
    }

    public OptionMenuDismissListener(MainListView listView) {
        this.listView = listView;
    }
}
