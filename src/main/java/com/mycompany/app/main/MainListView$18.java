package com.mycompany.app.main;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * On group collapse, records the clicked group as the expand listener does, then, while the header
 * is visible, scrolls so the collapsed group sits at the header's offset. It finds the group's
 * flat index by adding the child counts of earlier expanded groups, then posts MainListView$18$1.
 */
class MainListView$18 implements ExpandableListView.OnGroupCollapseListener {
    public final MainListView listView;
    public MainListView$18(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onGroupCollapse(int groupPosition) {
        MainListView listView = this.listView;
        if (listView.expandView == null) {
            return;
        }
        if (listView.listAdapter != null) {
            if (listView.listAdapter.groupClicked) {
                listView.listAdapter.groupClicked = false;
                listView.listAdapter.clickedGroup = groupPosition;
            } else {
                listView.listAdapter.clickedGroup = -1;
            }
        }
        // With the header hidden or absent the scroll position is left alone.
        if (listView.headerView == null || listView.headerView.getVisibility() != View.VISIBLE) {
            return;
        }
        int firstIndex;
        if (listView.listAdapter.listView == null || listView.listAdapter.groupList == null ||
                groupPosition < 0 || groupPosition >= listView.listAdapter.groupList.size()) {
            firstIndex = -1;
        } else if (listView.listAdapter.groupList.size() == 1) {
            firstIndex = 0;
        } else {
            // Flat index is the group position plus the children of each expanded earlier group;
            // collapsing group 2 while group 0 is expanded with 3 children gives 2 + 3 = 5.
            firstIndex = groupPosition;
            for (int i = 0; i < groupPosition && i < listView.listAdapter.groupList.size(); ++i) {
                MainItem.GroupItem groupItem = (MainItem.GroupItem) listView.listAdapter.groupList.get(i);
                if (groupItem == null || groupItem.childCount == 0) {
                    continue;
                }
                if (listView.listAdapter.listView.isGroupExpanded(i)) {
                    firstIndex += groupItem.childCount;
                }
            }
        }
        // The header's translation is a float; rounding gives the whole-pixel top offset
        // setSelectionFromTop takes, keeping the group lined up with the header.
        int offset = Math.round(listView.headerView.getTranslationY());
        listView.expandView.setSelectionFromTop(firstIndex, offset);
        listView.expandView.post(new MainListView$18$1(this));
    }
}
