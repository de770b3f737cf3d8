/*
 * Builds a one-element list holding the clicked child item and passes it to
 * MainListView.showDeleteDialog.
 */
package com.mycompany.app.main;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens the delete dialog for one child. The listener is cast to MainListView$71.
 */
class MainListAdapter$8 implements View.OnClickListener {
    public final MainListAdapter adapter;

    public MainListAdapter$8(MainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MainListAdapter.ListMoreListener listMoreListener = this.adapter.moreListener;
        if (listMoreListener != null) {
            // The clicked view's tag must hold the child's position as an Integer. The item is
            // looked up through the list view's own adapter, and a null item there means no dialog
            // is shown.
            int intValue = ((Integer) view.getTag()).intValue();
            MainListView mainListView = ((MainListView$71) listMoreListener).listView;
            MainListAdapter mainListAdapter = mainListView.listAdapter;
            if (mainListAdapter != null) {
                MainItem.ChildItem childItem = mainListAdapter.getChildItem(intValue);
                if (childItem != null) {
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add(childItem);
                    MainListView.showDeleteDialog(mainListView, arrayList, null, true);
                }
            }
        }
    }
}
