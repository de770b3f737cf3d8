/*
 * Handles long presses on the same list, and the view's tag decides the action. A group header
 * toggles its group. A child row enters select mode starting at that row, or flips the row's check
 * if select mode is already on. Returning false leaves the press unhandled for the platform.
 */
package com.mycompany.app.main;

import android.view.View;
import android.widget.AdapterView;

class MainListView$20 implements AdapterView.OnItemLongClickListener {
    public final MainListView listView;
    public MainListView$20(MainListView listView) { this.listView = listView; }
    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        MainListView listView = this.listView;
        if (listView.listAdapter != null) {
            Object tag = view.getTag();
            if (tag != null) {
                if (tag instanceof MainListAdapter.GroupHolder) {
                    return MainListView.toggleGroup(listView, ((MainListAdapter.GroupHolder) tag).groupPosition);
                } else if (tag instanceof MainListAdapter.ChildHolder) {
					int selPos = ((MainListAdapter.ChildHolder) tag).position;
					// A child long press is consumed only when expandView exists, no dialog is
					// open and the row is not disabled. Otherwise the method falls through to
					// return false.
					if (listView.expandView != null && listView.listAdapter != null
							&& !listView.hasOpenDialog()
							&& !listView.listAdapter.isDisabled(selPos)) {
						if (!listView.listAdapter.selectMode) {
							listView.setSelectMode(true, selPos, false, true);
						} else {
                            boolean[] checked = listView.listAdapter.childChecks;
                            if (checked != null && selPos >= 0 && selPos < checked.length)
                                listView.listAdapter.setChecked(selPos, !checked[selPos]);
                            listView.refreshSelectionUi();
                            listView.updateCounter();
						}
						return true;
					}
                }

            }
        }
        return false;
    }
}
