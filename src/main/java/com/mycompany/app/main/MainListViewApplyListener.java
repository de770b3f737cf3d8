/*
 * Passes the settings dialog's apply callback to the list view by calling its applySetting method.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFull;

class MainListViewApplyListener implements DialogSetFull.DialogApplyListener {

    public final MainListView listView;
    public MainListViewApplyListener(MainListView view) {
        listView = view;
    }

    @Override
    public final void onApply() {
        listView.applySetting();
    }
}
