/*
 * Task run through runTask after a tab was removed from the grid. It applies the removal on the
 * adapter, copies the staged del* values to the post* fields and posts DialogTabMini$TabGrid$11$1
 * to the handler. If the adapter or the handler is missing, isDeleting is cleared here instead.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$TabGrid$11 implements Runnable {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$11(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void run() {
        boolean isGroup = this.tabGrid.delGroup;
        boolean restore = this.tabGrid.delUndo;
        WebTabAdapter.WebTabItem webTabItem = this.tabGrid.delItem;
        // delItem is cleared once read, so a later delete starts with no leftover item.
        this.tabGrid.delItem = null;
        if (this.tabGrid.adapter != null) {
            // No undo is offered for a group: its tabs leave DbBookTab now
            this.tabGrid.adapter.applyRemove(restore && !isGroup, true);
            // Staged on separate post* fields, which the handler step reads.
            this.tabGrid.postGroup = isGroup;
            this.tabGrid.postUndo = restore;
            this.tabGrid.postItem = webTabItem;
            if (this.tabGrid.dialog.handler != null) {
                this.tabGrid.dialog.handler.post(new DialogTabMini$TabGrid$11$1(this));
                return;
            }
        }
        this.tabGrid.dialog.isDeleting = false;
    }
}
