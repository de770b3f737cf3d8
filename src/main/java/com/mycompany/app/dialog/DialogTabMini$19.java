/*
 * Releases the first and second grids where present, then posts DialogTabMini$19$1 for the rest of
 * the release. With no handler that step never runs, so isReleasing is not cleared.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$19 implements Runnable {
    public final DialogTabMini tabMini;

    public DialogTabMini$19(DialogTabMini tabMini) {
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

        handler.post(new DialogTabMini$19$1(this));
    }
}
