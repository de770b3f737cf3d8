/*
 * On click, this opens the general delete dialog for the adapter's data items. When the adapter
 * reports a data count of zero or less, it passes null instead.
 */
package com.mycompany.app.main;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class SubListClickListener implements View.OnClickListener {
    public final MainListView listView;

    public SubListClickListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        MainListAdapter adapter = listView.listAdapter;
        if (adapter == null) return;
        List<MainItem.ChildItem> items = null;
        int size = adapter.getDataCount();
        if (size > 0) {
            int start = adapter.startIndex;
            // Entries before startIndex are left out. For example, with 5 items and startIndex 2,
            // entries 2 to 4 are passed. This subList is a view backed by adapter.items, while the
            // start-0 branch passes a copy.
            if (start > 0) items = adapter.items.subList(start, adapter.items.size());
            else items = new ArrayList<>(adapter.items);
        }
        MainListView.showDeleteDialog(listView, items, null, true);
    }
}
