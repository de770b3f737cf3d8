package com.mycompany.app.main;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the executor for a new list: each item's time becomes its date text in the adapter's
 * date pattern, then the rows are drawn again on the list's thread.
 */
class MainListAdapter2$10 implements Runnable {
    public final MainListAdapter2 adapter;

    public MainListAdapter2$10(MainListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        List items = adapter.items;
        if (items == null) {
            return;
        }
        for (Object obj : new ArrayList<Object>(items)) {
            MainItem.ChildItem item = (MainItem.ChildItem) obj;
            if (item != null && item.viewType != 2 && item.time > 0) {
                item.dateText = MainUtil.formatDate(item.time, adapter.dateFormat, "yyyy.MM.dd");
            }
        }
        if (adapter.recyclerView != null && adapter.items == items) {
            adapter.recyclerView.post(() -> {
                if (adapter.items == items) {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
