/*
 * First step of deleting a grid tab: calls commitDelete on both grids, whichever one the delete
 * belongs to, then posts DialogTabMini$TabGrid$10$1 to the handler. Without a handler the chain
 * stops here and isDeleting is cleared.
 */
package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$10 implements Runnable {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$10(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void run() {
        if (this.tabGrid.dialog.mFirstGrid != null) {
            this.tabGrid.dialog.mFirstGrid.commitDelete();
        }
        if (this.tabGrid.dialog.mSecondGrid != null) {
            this.tabGrid.dialog.mSecondGrid.commitDelete();
        }
        if (this.tabGrid.dialog.handler != null) {
            this.tabGrid.dialog.handler.post(new DialogTabMini$TabGrid$10$1(this));
        } else {
            this.tabGrid.dialog.isDeleting = false;
        }
    }
}
