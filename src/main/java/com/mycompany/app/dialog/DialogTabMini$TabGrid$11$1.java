/*
 * Handler step run after the adapter has applied a removal. It reads the post* values staged by
 * DialogTabMini$TabGrid$11, clears postItem, refreshes the sheet, bar and browser tab list, then
 * either reports a deleted group or shows an undelete snackbar. isDeleting is cleared at the end
 * on every path.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$TabGrid$11$1 implements Runnable {
    public final DialogTabMini$TabGrid$11 owner;

    public DialogTabMini$TabGrid$11$1(DialogTabMini$TabGrid$11 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.owner.tabGrid.dialog;
        boolean isGroup = this.owner.tabGrid.postGroup;
        boolean restore = this.owner.tabGrid.postUndo;
        WebTabAdapter.WebTabItem webTabItem = this.owner.tabGrid.postItem;
        // Cleared right after reading, so the grid keeps no reference to the removed item past
        // this step.
        this.owner.tabGrid.postItem = null;
        if (this.owner.tabGrid.adapter != null) {
            tabMini.refreshView();
            tabMini.refreshBar();
            // The browser's tabs follow the sheet at once; the undo puts them back
            tabMini.updateTabList();
            // A deleted group goes to onGroupDeleted and gets no snackbar; a single tab gets the
            // snackbar only when restore is true.
            if (isGroup) {
                DialogTabMini.onGroupDeleted(tabMini, webTabItem);
            } else if (restore) {
                tabMini.snackbar = new MySnackbar(tabMini.activity);
                tabMini.snackbar.type = 2;
                // DialogTabMini$TabGrid$12 handles the snackbar's callbacks: its action undoes the
                // delete, and hide or dismiss commits it.
                tabMini.snackbar.show(tabMini.rootLayout, 0, R.string.undelete, 0, new DialogTabMini$TabGrid$12(this.owner.tabGrid));
            }
        }
        this.owner.tabGrid.dialog.isDeleting = false;
    }
}
