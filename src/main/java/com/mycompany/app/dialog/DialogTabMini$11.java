/*
 * Releases the first and second tab grids, each only if it was created, then posts
 * DialogTabMini$11$1 to the handler. Either grid may still be null if building stopped early, and
 * with no handler nothing further runs.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$11 implements Runnable {
    public final DialogTabMini tabMini;

    public DialogTabMini$11(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.tabMini;
        DialogTabMini.TabGrid grid = tabMini.mFirstGrid;
        if (grid != null) {
            grid.release();
        }

        grid = tabMini.mSecondGrid;
        if (grid != null) {
            grid.release();
        }

        Handler handler = tabMini.handler;
        if (handler == null) {
            return;
        }

        handler.post(new DialogTabMini$11$1(this));
    }
}
