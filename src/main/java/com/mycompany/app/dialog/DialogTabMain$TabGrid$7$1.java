package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

/**
 * Drag-end step. If a drag was in progress, the rows are drawn again and the count updated.
 * dragSwipe is cleared only while mainRelative exists.
 */
class DialogTabMain$TabGrid$7$1 implements Runnable {
    public final DialogTabMain$TabGrid$7 parent;

    public DialogTabMain$TabGrid$7$1(DialogTabMain$TabGrid$7 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = parent.tabGrid;
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null) {
            return;
        }
        DialogTabMain main = grid.owner;
        if (main.mainRelative != null) {
            if (main.dragSwipe) {
                adapter.notifyItems(true);
                grid.owner.updateTitle();
            }
            grid.owner.dragSwipe = false;
        }
    }
}
