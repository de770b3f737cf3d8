/*
 * Applies a tab selection through the adapter's selectTab using grid.selectedPos. It then posts
 * $15, which leaves edit mode and refreshes the dialog. busySelect is cleared here only when the
 * adapter is missing, and otherwise by $15.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$TabGrid$14 implements Runnable {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$14(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.owner;
        int selectedTab = grid.selectedPos;
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null) {
            main.busySelect = false;
            return;
        }
        adapter.selectTab(selectedTab);

        Handler handler = main.handler;
        if (handler == null) {
            return;
        }
        handler.post(new DialogTabMain$TabGrid$15(grid));
    }
}
