/*
 * Click handler for the fifth (rename) label. It passes the first selected item to the file rename
 * dialog, so a selection of several rows still renames only the first one. It is guarded like the
 * other labels.
 */
package com.mycompany.app.main;

import android.view.View;

import java.util.List;

class MainListView$29 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$29(MainListView listView) { this.listView = listView; }
    @Override
    public final void onClick(View view) {
        if (listView.listAdapter == null || listView.showAnimator != null || listView.hideAnimator != null) {
            return;
        }

        List<MainItem.ChildItem> selectedItems = listView.listAdapter.getSelectedItems();
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }

        MainListView.showFileRenameDialog(listView, selectedItems.get(0));
    }
}
