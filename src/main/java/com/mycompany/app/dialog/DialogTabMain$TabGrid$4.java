package com.mycompany.app.dialog;

import com.mycompany.app.view.MyManagerGrid;

/**
 * The rows of one grid of DialogTabMain in its column count (DialogTabMain.gridColumns).
 */
class DialogTabMain$TabGrid$4 extends MyManagerGrid {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$4(DialogTabMain.TabGrid grid, int columns) {
        super(grid.owner.context, Math.max(1, columns), false);
        this.grid = grid;
    }
}
