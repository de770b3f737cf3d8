/*
 * Second step of the editor refresh posted by EditorSetRunnable. It repeats the current-position
 * refresh on the view that is not active, so the grid and the list both reflect the edit.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class AdapterRefreshRunnable implements Runnable {
    public final EditorSetRunnable parent;

    public AdapterRefreshRunnable(EditorSetRunnable parent) {
        this.parent = parent;
    }

    // Refreshes the current item of the other tab view as well.
    @Override
    public void run() {
        final DialogTabMain main = parent.owner.main;
        // The test is inverted compared with EditorSetRunnable: when the list is active the grid
        // is refreshed, and when the grid is active the list is.
        if(!main.isGrid){
            final DialogTabMain.TabGrid gridView = main.gridView;
            if (gridView != null) {
                final WebTabAdapter adapter = gridView.adapter;
                if (adapter != null) {
                    final int curPos = adapter.curPos;
                    final List tabItems = adapter.tabItems;
                    // Unlike the active view, no TabGridUpdateRunnable is posted here; only notifyItemChanged is
                    // called, and only for an in-range curPos.
                    if (tabItems != null && curPos >= 0 && curPos < tabItems.size()) {
                        adapter.notifyItemChanged(curPos);
                    }
                }
            }
        } else {
            final DialogTabMain.TabGrid listView = main.listView;
            if (listView != null) {
                final WebTabAdapter adapter = listView.adapter;
                if (adapter != null) {
                    final int curPos = adapter.curPos;
                    final List tabItems = adapter.tabItems;
                    if (tabItems != null && curPos >= 0 && curPos < tabItems.size()) {
                        adapter.notifyItemChanged(curPos);
                    }
                }
            }
        }
    }
}
