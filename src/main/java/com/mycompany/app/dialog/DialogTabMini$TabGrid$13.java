/*
 * Task for a changed tab: calls changeItem on the adapter for changePos, then posts
 * DialogTabMini$TabGrid$14 to refresh the views. isChanging is cleared here only when the adapter
 * is null.
 */
package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$13 implements Runnable {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$13(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void run() {
        int tabsPos = this.tabGrid.changePos;
        if (this.tabGrid.adapter != null) {
            this.tabGrid.adapter.changeItem(tabsPos);
            if (this.tabGrid.dialog.handler != null) {
                this.tabGrid.dialog.handler.post(new DialogTabMini$TabGrid$14(this.tabGrid));
            }
            return;
        }
        this.tabGrid.dialog.isChanging = false;
    }
}
