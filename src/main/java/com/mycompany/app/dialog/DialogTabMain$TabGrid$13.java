/*
 * Listens to the undo snackbar shown after a tab removal. onAction undoes through the grid.
 * onHidden and onDismiss each schedule a grid release through executeTask, and busyDelete and
 * busyDismiss make a repeated callback a no-op until the scheduled task clears its flag.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MySnackbar;

class DialogTabMain$TabGrid$13 implements MySnackbar.SnackbarListener {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$13(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void onMenuClick() {
    }

    @Override
    public final void onHidden() {
        DialogTabMain main = grid.owner;
        if (main.busyDelete) {
            return;
        }
        main.busyDelete = true;
        main.executeTask(new DialogTabMain$TabGrid$13$1(this));
    }

    @Override
    public final void onAction() {
        grid.undo();
    }

    @Override
    public final void onDismiss() {
        DialogTabMain main = grid.owner;
        if (main.busyDismiss) {
            return;
        }
        main.busyDismiss = true;
        main.executeTask(new DialogTabMain$TabGrid$13$2(this));
        // The dialog's snackbar reference is dropped right away, before the release task has run.
        main.snackbar = null;
    }
}
