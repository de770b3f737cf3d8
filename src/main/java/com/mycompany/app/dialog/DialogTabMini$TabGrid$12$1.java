/*
 * Commits the grid's pending delete after the snackbar is hidden, then clears isHiddenRunning so a
 * later onHidden can queue this again.
 */
package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$12$1 implements Runnable {
    public final DialogTabMini$TabGrid$12 owner;

    public DialogTabMini$TabGrid$12$1(DialogTabMini$TabGrid$12 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.tabGrid.commitDelete();
        this.owner.tabGrid.dialog.isHiddenRunning = false;
    }
}
