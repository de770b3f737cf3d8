/*
 * Reacts to the file delete dialog. Confirming turns off select mode. A result that changed
 * something sets fileDeleteChanged and exits select mode if it is still active.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogFileDelete;

class FileDeleteResultListener implements DialogFileDelete.FileDeleteListener {
    public final MainListView listView;

    public FileDeleteResultListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDeleteResult(boolean changed) {
        MainListView v = listView;
        if (changed) {
            v.fileDeleteChanged = true;
            if (v.selectMode) {
                v.exitSelectMode(true, false);
            }
        }
        // This runs whether or not anything changed. Every delete result therefore clears
        // filterActive and resets the task's items to null, whenever listTask exists.
        if (v.listTask != null) {
            v.filterActive = false;
            v.listTask.setItems(null, true);
        }
    }

    @Override
    public final void onDeleteConfirmed() {
        listView.setSelectMode(false, -1, false, true);
    }
}
