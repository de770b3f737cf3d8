package com.mycompany.app.main;

import android.view.View;

/**
 * Follow-up of MainListView$83 after a real change: the rows are drawn again with their new
 * enabled state, then the cover is dropped in a separate posted step.
 */
class MainListView$83$2 implements Runnable {
    public final MainListView$83 parent;

    public MainListView$83$2(MainListView$83 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainListView listView = this.parent.listView;
        MainListAdapter adapter = listView.listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        View view = listView.rootLayout;
        if (view != null) {
            view.post(new MainListView$83$2$1(this));
        }
    }
}
