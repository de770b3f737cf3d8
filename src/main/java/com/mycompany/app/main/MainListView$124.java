/*
 * Reloads the list view's list each time the dialog's apply callback fires, so applied changes
 * show in the list.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFull;

class MainListView$124 implements DialogSetFull.DialogApplyListener {
    public final MainListView listView;
	public MainListView$124(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onApply() {
        listView.reloadList();
    }
}
