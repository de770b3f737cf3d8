/*
 * Toggles the selection of one row when its selection rectangle is tapped, then refreshes the
 * selection state and buttons.
 */
package com.mycompany.app.main;

class ListRectSelectListener implements MainListAdapter.ListRectListener {
    public final MainListView listView;

    @Override
    public final void onRectSelect(int position) {
        if (listView.isLocked()) {
            return;
        }

        boolean[] selected = listView.listAdapter.selected;
        // A missing selection array or an out-of-range position skips the toggle, but the refresh
        // calls below still run.
        if (selected != null && position >= 0 && position < selected.length) {
            listView.listAdapter.setSelected(position, !selected[position]);
        }
        listView.updateSelection();
        listView.updateButtons();
    }

    public ListRectSelectListener(MainListView listView) {
        this.listView = listView;
    }
}
