package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$10 implements Runnable {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$10(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    /**
     * First step of a delete. It commits pending deletes on both grids, then posts the removal.
     * Without a handler the removal is not posted.
     */
    @Override
    public final void run() {
        if (this.tabGrid.this$0.mFirstGrid != null) {
            this.tabGrid.this$0.mFirstGrid.commitDelete();
        }
        if (this.tabGrid.this$0.mSecondGrid != null) {
            this.tabGrid.this$0.mSecondGrid.commitDelete();
        }
        if (this.tabGrid.this$0.handler != null) {
            this.tabGrid.this$0.handler.post(new DialogTabMini$TabGrid$10$1(this));
        } else {
            this.tabGrid.this$0.isDeleting = false;
        }
    }
}
