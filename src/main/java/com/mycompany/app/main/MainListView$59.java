package com.mycompany.app.main;

import android.view.View;

/**
 * The floating group's more button: opens the group menu of the group in the button's tag.
 */
class MainListView$59 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$59(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        MainListAdapter adapter = listView.listAdapter;
        if (adapter == null || adapter.moreListener == null || !(view.getTag() instanceof Integer)) {
            return;
        }
        adapter.moreListener.showGroupMenu(view, (Integer) view.getTag());
    }
}
