package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

/**
 * Drag-end step. If a drag was in progress, edit mode is entered and the count updated. dragBusy
 * is cleared only while tabView exists.
 */
class DialogTabMain$TabGrid$7$1 implements Runnable {
    public final DialogTabMain$TabGrid$7 parent;

    public DialogTabMain$TabGrid$7$1(DialogTabMain$TabGrid$7 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = parent.grid;
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null) {
            return;
        }
        DialogTabMain main = grid.this$0;
        if (main.tabView != null) {
            if (main.dragBusy) {
                adapter.setEditMode(true);
                grid.this$0.updateCount();
            }
            grid.this$0.dragBusy = false;
        }
    }
}
