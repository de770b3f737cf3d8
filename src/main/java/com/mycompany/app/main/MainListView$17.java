package com.mycompany.app.main;

import android.widget.ExpandableListView;

/**
 * On group expand, records whether a click caused it: if the adapter's groupClicked flag is set it
 * is cleared and clickedGroup gets the position, otherwise clickedGroup is set to -1.
 */
class MainListView$17 implements ExpandableListView.OnGroupExpandListener {
    public final MainListView listView;
    public MainListView$17(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onGroupExpand(int groupPosition) {
        if (listView.listAdapter == null) {
            return;
        }
        if (listView.listAdapter.groupClicked) {
            listView.listAdapter.groupClicked = false;
            listView.listAdapter.clickedGroup = groupPosition;
            return;
        }
        listView.listAdapter.clickedGroup = -1;
    }
}
