/*
 * Refreshes the current tab in the active view after an editor change. For the grid or the list,
 * whichever isGrid selects, it calls h on the adapter's curPos when that position is inside
 * tabItems, then posts a TabGridUpdateRunnable for that view. Finally it posts
 * AdapterRefreshRunnable, which refreshes the same position in the inactive view, so that view is
 * handled in a later message.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class EditorSetRunnable implements Runnable {
    public final EditorSetListener owner;

    public EditorSetRunnable(EditorSetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DialogTabMain main = owner.main;
        if (main.isGrid) {
            final DialogTabMain.TabGrid gridView = main.gridView;
            if (gridView != null) {
                final WebTabAdapter adapter = gridView.adapter;
                if (adapter != null) {
                    final int curPos = adapter.curPos;
                    final List tabItems = adapter.tabItems;
                    // The bounds check skips the refresh when curPos is -1 or past the end; for
                    // example, curPos 5 with 5 items is skipped.
                    if (tabItems != null && curPos >= 0 && curPos < tabItems.size()) {
                        adapter.notifyItemChanged(curPos);
                    }
                    final Handler handler = main.handler;
                    if (handler != null) {
                        handler.post(new TabGridUpdateRunnable(gridView));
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
                    final Handler handler = main.handler;
                    if (handler != null) {
                        handler.post(new TabGridUpdateRunnable(listView));
                    }
                }
            }
        }

        if(owner.main.handler == null){
            return;
        }
        final AdapterRefreshRunnable adapterRefreshRunnable = new AdapterRefreshRunnable(this);
        owner.main.handler.post(adapterRefreshRunnable);
    }
}
