/*
 * Commits the grid's pending delete after the snackbar is dismissed, then clears isDismissRunning
 * so a later onDismiss can queue this again.
 */
package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$12$2 implements Runnable {
    public final DialogTabMini$TabGrid$12 owner;

    public DialogTabMini$TabGrid$12$2(DialogTabMini$TabGrid$12 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.tabGrid.commitDelete();
        this.owner.tabGrid.dialog.isDismissRunning = false;
    }
}
