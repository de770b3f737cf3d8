/*
 * Third removal step, run through executeTask: applies the pending removal in the adapter. It then
 * moves hasGroup, showSnack and removedItem into wasGroup, wasSnack and undoItem, which $12$1
 * reads after it is posted. busyRemove stays set while $12$1 is pending and is cleared here only
 * when the adapter or handler is missing.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$TabGrid$12 implements Runnable {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$12(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.grid;
        boolean hasGroup = grid.hasGroup;
        boolean showSnack = grid.showSnack;
        WebTabAdapter.WebTabItem removedItem = grid.removedItem;
        // removedItem is cleared so the hand-off holds the item in a single field.
        grid.removedItem = null;

        WebTabAdapter adapter = grid.adapter;
        if (adapter != null) {
            adapter.applyRemove(showSnack, true);

            grid.wasGroup = hasGroup;
            grid.wasSnack = showSnack;
            grid.undoItem = removedItem;

            Handler handler = grid.owner.handler;
            if (handler != null) {
                handler.post(new DialogTabMain$TabGrid$12$1(this));
                return;
            }
        }
        grid.owner.busyRemove = false;
    }
}
