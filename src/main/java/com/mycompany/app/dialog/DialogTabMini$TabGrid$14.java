/*
 * Handler step after a tab change: reloads the adapter's list and refreshes the sheet and bar when
 * an adapter exists, then clears isChanging whether or not it does.
 */
package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$14 implements Runnable {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$14(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void run() {
        if (this.tabGrid.adapter != null) {
            this.tabGrid.adapter.refreshList(false);
            this.tabGrid.dialog.refreshView();
            this.tabGrid.dialog.refreshBar();
        }
        this.tabGrid.dialog.isChanging = false;
    }
}
