/*
 * Removes the tab at grid.tabPos from the adapter on the handler thread, after $11 has released
 * both grids. It records the removed item, whether it was a group and whether a snackbar follows,
 * then hands off to $12 through executeTask. Every early exit clears busyRemove so another removal
 * can start.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMain$TabGrid$11$1 implements Runnable {
    public final DialogTabMain$TabGrid$11 parent;

    public DialogTabMain$TabGrid$11$1(DialogTabMain$TabGrid$11 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.parent.grid;
        DialogTabMain main = grid.owner;
        int tabPos = grid.tabPos;
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null) {
            main.busyRemove = false;
            return;
        }
        WebTabAdapter.WebTabItem removeItem = adapter.getItem(tabPos);
        if (removeItem == null) {
            main.busyRemove = false;
            return;
        }
        List group = removeItem.groupList;
        boolean hasGroup = group != null;

        // A group removal or the undo option keeps the item for the snackbar
        boolean useSnack = PrefZone.mTabUndelete || hasGroup;
        if (useSnack) {
            MySnackbar snackbar = main.snackbar;
            if (snackbar != null) {
                // Any snackbar already shown is hidden and dropped before the new removal, so its
                // reference does not outlive this item.
                snackbar.hide(false);
                main.snackbar = null;
            }
        }
        WebTabAdapter tabAdapter = grid.adapter;
        // isLast records whether the tab being removed is the adapter's current one.
        grid.isLast = tabPos == tabAdapter.curPos;
        // A false result from the adapter stops the chain here, with nothing stored on the grid.
        if (!tabAdapter.removeItem(tabPos, useSnack)) {
            main.busyRemove = false;
            return;
        }

        grid.hasGroup = hasGroup;
        grid.showSnack = useSnack;
        grid.removedItem = removeItem;
        main.executeTask(new DialogTabMain$TabGrid$12(grid));
    }
}
