/*
 * Handles a long press on a group row by returning MainListView.toggleGroup's result for the
 * captured position. That boolean tells Android whether the long press was consumed.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$62 implements View.OnLongClickListener {
    public final MainListView This;
    public final int position;

    public MainListView$62(MainListView listView, int _position) {
        This = listView;
        position = _position;
    }

    @Override
    public final boolean onLongClick(View view) {
        return MainListView.toggleGroup(This, position);
    }
}
