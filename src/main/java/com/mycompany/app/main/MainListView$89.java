package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogFileDelete;
import com.mycompany.app.list.ListTask;

class MainListView$89 implements DialogFileDelete.FileDeleteListener {
    public final MainListView listView;

    public MainListView$89(MainListView mainListView) {
        this.listView = mainListView;
    }

    @Override
    public final void onConfirm() {
        this.listView.setSelectMode(false, -1, false, true);
    }

    @Override
    public final void onDeleted(boolean z) {
        MainListView mainListView = this.listView;
        if (z) {
            mainListView.fileDeleteChanged = true;
            if (mainListView.searchMode) {
                mainListView.closeSearchBar(true, false);
            }
        }
        ListTask listTask = mainListView.listTask;
        if (listTask == null) {
            return;
        }
        mainListView.hasFilterText = false;
        listTask.setItems(null, true);
    }
}
