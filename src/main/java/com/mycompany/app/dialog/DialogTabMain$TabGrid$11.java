/*
 * First step of tab removal: releases both the normal and the secret grid, then posts $11$1 on the
 * dialog handler to do the removal. Without a handler the chain ends here and busyRemove is
 * cleared, so later removals are not blocked.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMain$TabGrid$11 implements Runnable {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$11(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        DialogTabMain main = grid.owner;
        DialogTabMain.TabGrid leftGrid = main.normalGrid;
        if (leftGrid != null) {
            leftGrid.release();
        }
        DialogTabMain.TabGrid rightGrid = main.secretGrid;
        if (rightGrid != null) {
            rightGrid.release();
        }

        Handler handler = main.handler;
        if (handler == null) {
            main.busyRemove = false;
            return;
        }
        handler.post(new DialogTabMain$TabGrid$11$1(this));
    }
}
