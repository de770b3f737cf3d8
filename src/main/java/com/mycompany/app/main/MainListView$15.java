/*
 * On click, jumps the expandable list to its first item, then posts MainListView$15$1 to run on a
 * later pass of the view's queue; without a list it does nothing.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$15 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$15(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onClick(View v) {
        MainListView listView = this.listView;
        if (listView.expandView == null) {
            return;
        }
        listView.expandView.setSelection(0);
		listView.expandView.post(new MainListView$15$1(this));
    }
}
