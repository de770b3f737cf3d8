/*
 * Handles the search bar's back button. For listType 42 it closes the whole view through
 * listener.onClose. Otherwise it closes the search bar and reloads the list.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$45 implements View.OnClickListener {
    public final MainListView This;

    public MainListView$45(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onClick(View view) {
        // The tap is ignored while a dialog is open, or when searchEdit does not exist.
        if (This.hasOpenDialog() || This.searchEdit == null) {
            return;
        }
        if (This.listType == 42) {
            if (This.listener == null) {
                return;
            }
            This.listener.onClose();
            return;
        }
        This.closeSearchBar(true, true);
        This.reloadList();
    }
}
