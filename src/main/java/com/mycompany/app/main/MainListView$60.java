package com.mycompany.app.main;

import android.view.View;

/**
 * The floating group's check button in select mode: flips the check of the group in the
 * button's tag.
 */
class MainListView$60 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$60(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        if (!(view.getTag() instanceof Integer)) {
            return;
        }
        MainListView.toggleGroup(listView, (Integer) view.getTag());
    }
}
