package com.mycompany.app.dialog;

/**
 * The list type changed between two types of the same size (1 and 2): both pages read their rows
 * again in the new type.
 */
class DialogTabMini$21$1 implements Runnable {
    public final DialogTabMini$21 runner;

    public DialogTabMini$21$1(DialogTabMini$21 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini dialog = this.runner.dialog;
        dialog.clearPopup();
        DialogTabMini.TabGrid grid = dialog.mFirstGrid;
        if (grid != null) {
            grid.updateList(false);
        }
        grid = dialog.mSecondGrid;
        if (grid != null) {
            grid.updateList(false);
        }
    }
}
