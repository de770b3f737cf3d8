/*
 * Runs after the undo snackbar hides: releases the grid, then clears busyDelete so $13 can
 * schedule another release on a later onHidden.
 */
package com.mycompany.app.dialog;

class DialogTabMain$TabGrid$13$1 implements Runnable {
    public final DialogTabMain$TabGrid$13 parent;

    public DialogTabMain$TabGrid$13$1(DialogTabMain$TabGrid$13 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain$TabGrid$13 parent = this.parent;
        parent.grid.release();
        parent.grid.owner.busyDelete = false;
    }
}
