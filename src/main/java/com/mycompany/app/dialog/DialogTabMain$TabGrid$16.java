package com.mycompany.app.dialog;

class DialogTabMain$TabGrid$16 implements Runnable {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$16(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        // Brings the current tab into view; skipped until both manager and adapter exist.
        if (grid.layoutManager != null && grid.adapter != null) {
            grid.layoutManager.scrollToPosition(grid.adapter.curPos);
        }
    }
}
