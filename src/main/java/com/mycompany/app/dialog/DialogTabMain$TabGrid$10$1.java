/*
 * A Runnable held by the $10 runner that makes the grid's list visible, then has the owning dialog
 * update its buttons.
 */
package com.mycompany.app.dialog;

import android.view.View;

/**
 * The grid, scrolled to its current tab by $10, is shown.
 */
class DialogTabMain$TabGrid$10$1 implements Runnable {
    public final DialogTabMain$TabGrid$10 parent;

    public DialogTabMain$TabGrid$10$1(DialogTabMain$TabGrid$10 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = parent.grid;
        // The list is null after release, but updateButtons still runs.
        if (grid.recyclerView != null) {
            grid.recyclerView.setVisibility(View.VISIBLE);
        }
        grid.owner.updateButtons();
    }
}
