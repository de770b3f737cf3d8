/*
 * Second step of tab selection, posted by $14: turns off the adapter's edit mode, refreshes the
 * tab lists and the count, and clears busySelect on every path so a new selection can start.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$TabGrid$15 implements Runnable {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$15(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.owner;
        WebTabAdapter adapter = grid.adapter;
        if (adapter != null) {
            adapter.setEditMode(false);
            int[] lockIds = DialogTabMain.lockIds;
            main.refreshTabs();
            main.updateCount();
        }
        grid.owner.busySelect = false;
    }
}
