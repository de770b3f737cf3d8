/*
 * Runs after the undo snackbar is dismissed: releases the grid, then clears busyDismiss so $13
 * accepts the next onDismiss.
 */
package com.mycompany.app.dialog;

class DialogTabMain$TabGrid$13$2 implements Runnable {
    public final DialogTabMain$TabGrid$13 parent;

    public DialogTabMain$TabGrid$13$2(DialogTabMain$TabGrid$13 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain$TabGrid$13 parent = this.parent;
        parent.grid.release();
        parent.grid.owner.busyDismiss = false;
    }
}
