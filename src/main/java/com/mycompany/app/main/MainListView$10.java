/*
 * Click handler for the apply or refresh action, ignored while the view is busy. For list types 25
 * and 27 it gathers checked items of type 0 from the adapter's selected list and opens an update
 * dialog for them; for any other type it refreshes the list.
 */
package com.mycompany.app.main;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class MainListView$10 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$10(MainListView main) {
        listView = main;
    }

    @Override
    public final void onClick(View view) {
        if (!listView.isBusy()) {
            if (listView.listType == 25 || listView.listType == 27) {
                if (listView.listAdapter == null) {
                    return;
                }

                ArrayList<MainItem.ChildItem> applyList = null;
                if (!(listView.listAdapter.selected == null || listView.listAdapter.selected.isEmpty())) {
                    applyList = new ArrayList<>();
                    // Null entries, items with an itemType other than 0 and unchecked items are
                    // skipped, and if none remain no dialog opens. Type 27 gets the script dialog,
                    // and type 25 gets the filter dialog with -1L.
                    for (MainItem.ChildItem item : (List<MainItem.ChildItem>) listView.listAdapter.selected) {
                        if (!(item == null || item.itemType != 0 || !item.isChecked)) {
                            applyList.add(item);
                        }
                    }
                }
                if (applyList != null && !applyList.isEmpty()) {
                    if (listView.listType == 27) {
                        listView.showUpdateScriptDialog(applyList, null, null);
                    } else {
                        MainListView.showUpdateFilterDialog(listView, applyList, null, null, -1L);
                    }
                }
            } else {
                listView.refreshList();
            }
        }
    }
}
