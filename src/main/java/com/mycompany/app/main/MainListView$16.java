package com.mycompany.app.main;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Takes over group-header clicks: it sets the adapter's groupClicked flag, then animates the group
 * open or shut; the expand and collapse listeners read and clear that flag and record the clicked
 * group.
 */
class MainListView$16 implements ExpandableListView.OnGroupClickListener {
    public final MainListView listView;
    public MainListView$16(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MainListView listView = this.listView;
        if (listView.expandView == null || listView.listAdapter == null) {
            // With no list or adapter, returning false leaves the list's own default toggle to
            // run.
            return false;
        }
        listView.listAdapter.groupClicked = true;
        if (listView.expandView.isGroupExpanded(groupPosition)) {
            listView.expandView.collapseGroupAnim(groupPosition, 0);
        } else {
            listView.expandView.expandGroupAnim(groupPosition);
        }
        // Returning true stops the default toggle; collapseGroupAnim and expandGroupAnim replace it.
        return true;
    }
}
