/*
 * Last step of tab removal, run on the handler: reads the results $12 left on the grid and
 * refreshes the dialog buttons and title. It then either restores a removed group through
 * restoreTab or shows an undo snackbar whose callbacks go to $13. busyRemove is cleared at the end
 * on every path, including when the adapter is gone.
 */
package com.mycompany.app.dialog;

import android.view.ViewGroup;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$TabGrid$12$1 implements Runnable {
    public final DialogTabMain$TabGrid$12 parent;

    public DialogTabMain$TabGrid$12$1(DialogTabMain$TabGrid$12 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.parent.grid;
        DialogTabMain main = grid.owner;
        boolean hasGroup = grid.wasGroup;
        boolean showSnack = grid.wasSnack;
        WebTabAdapter.WebTabItem removedItem = grid.undoItem;
        // undoItem is taken once; clearing it keeps a later run from reusing the same item.
        grid.undoItem = null;

        if (grid.adapter != null) {
            main.updateButtons();
            main.updateTitle();
            if (hasGroup) {
                DialogTabMain.restoreTab(main, removedItem);
            } else if (showSnack) {
                // Offer an undo for the removed tab
                MySnackbar snackbar = new MySnackbar(main.webActivity);
                main.snackbar = snackbar;
                ViewGroup layout = main.mainRelative;
                int textId = R.string.undelete;
                DialogTabMain$TabGrid$13 listener = new DialogTabMain$TabGrid$13(grid);
                snackbar.type = 2;
                snackbar.show(layout, 0, textId, 0, listener);
            }
        }
        grid.owner.busyRemove = false;
    }
}
