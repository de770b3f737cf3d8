/*
 * Apply listener whose only effect is a full reloadList on the list view; no page id is chosen.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFull;

class MainListView$120 implements DialogSetFull.DialogApplyListener {
    public final MainListView listView;

    public MainListView$120(MainListView main) {
        listView = main;
    }

    @Override
    public final void onApply() {
        listView.reloadList();
    }
}
