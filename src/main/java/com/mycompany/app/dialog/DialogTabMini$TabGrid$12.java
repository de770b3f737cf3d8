/*
 * Snackbar callbacks for a tab delete that can be undone. The action calls undoDelete, while
 * hiding or dismissing queues commitDelete through runTask. isHiddenRunning and isDismissRunning
 * each allow at most one queued commit of their kind, and the Runnables reset them when they
 * finish.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MySnackbar;

class DialogTabMini$TabGrid$12 implements MySnackbar.SnackbarListener {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$12(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    /**
     * The snackbar's menu click does nothing here.
     */
    @Override
    public final void onMenuClick() {
    }

    @Override
    public final void onHidden() {
        if (!this.tabGrid.dialog.isHiddenRunning) {
            this.tabGrid.dialog.isHiddenRunning = true;
            this.tabGrid.dialog.runTask(new DialogTabMini$TabGrid$12$1(this));
        }
    }

    @Override
    public final void onAction() {
        this.tabGrid.undoDelete();
    }

    @Override
    public final void onDismiss() {
        if (!this.tabGrid.dialog.isDismissRunning) {
            this.tabGrid.dialog.isDismissRunning = true;
            this.tabGrid.dialog.runTask(new DialogTabMini$TabGrid$12$2(this));
            // The dialog's snackbar reference is dropped on dismiss, so a later delete will not
            // try to hide this one.
            this.tabGrid.dialog.snackbar = null;
        }
    }
}
