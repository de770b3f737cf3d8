/*
 * Click handler for the fourth (edit) label. Type 35 opens the search edit dialog, types 24 and 36
 * the memo edit dialog, and all others the URL edit dialog. Nothing happens while the adapter is
 * missing or the bar is animating, or when the selection is empty.
 */
package com.mycompany.app.main;

import android.view.View;

import java.util.List;

class MainListView$28 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$28(MainListView listView) { this.listView = listView; }
    @Override
    public final void onClick(View src) {
        if (listView.listAdapter == null || listView.showAnimator != null || listView.hideAnimator != null) {
            return;
        }

        List<MainItem.ChildItem> selectedItems = listView.listAdapter.getSelectedItems();
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }

        // Only the first selected item is edited, even if several rows are checked, and a null
        // first item stops the click.
        MainItem.ChildItem item = selectedItems.get(0);
        if (item == null) {
            return;
        }

        if (listView.listType == 35) {
            listView.showEditSearchDialog(item, null);
        } else if (listView.listType == 24 || listView.listType == 36) {
            MainListView.showEditMemoDialog(listView, item);
        } else {
            listView.showEditUrlDialog(item);
        }
    }
}
