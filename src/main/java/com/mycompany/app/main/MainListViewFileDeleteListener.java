/*
 * Updates the list view after file-delete dialog callbacks: a reload request reloads the list, and
 * a deletion sets flags and resets the list task's items.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogFileDelete;
import com.mycompany.app.list.ListTask;

class MainListViewFileDeleteListener implements DialogFileDelete.FileDeleteListener {

    public final MainListView listView;
    public MainListViewFileDeleteListener(MainListView view) {
        listView = view;
    }

    @Override
    public final void reloadList() {
        listView.loadList(false, -1, false, true);
    }

    @Override
    public final void onFileDeleted(boolean isVideo) {
        // Only video deletions set isDeleted, and the header is refreshed only while the menu is
        // shown.
        if (isVideo) {
            listView.isDeleted = true;
            if (listView.isMenuShown) {
                listView.setHeaderState(true, false);
            }
        }
        ListTask listTask = listView.listTask;
        // With no list task, nothing is reset; otherwise the filter flag is cleared together with
        // the items.
        if (listTask != null) {
            listView.hasFilter = false;
            listTask.setItems(null, true);
        }
    }
}
