/*
 * Restores the grid's scroll position once the tab list is attached, then refreshes the dialog
 * buttons and posts a follow-up step on the handler. In grid mode it compares the adapter's saved
 * scrollY with the height of the rows above the current tab, and uses that to choose between a
 * pixel offset and a jump to curPos.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$TabGrid$10 implements Runnable {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$10(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.owner;
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null || grid.layoutManager == null) {
            return;
        }

        int offset;
        if (PrefZtwo.gridMode) {
            offset = adapter.scrollY - 1;
            if (offset > 0) {
                int columns = main.gridColumns;
                if (columns > 0) {
                    // Row holding the current tab, e.g. curPos 7 with 3 columns gives (7-1)/3 = 2,
                    // so two item heights are subtracted from the saved scroll.
                    int rowIndex = (adapter.curPos - 1) / columns;
                    offset -= adapter.getItemHeight(PrefZone.mTabListType) * rowIndex;
                }
            }
        } else {
            offset = 0;
        }
        // A positive remainder means the saved scroll reaches past the start of the current tab's
        // row, so that pixel position is reapplied from position 0; otherwise the list jumps
        // straight to curPos.
        if (offset > 0) {
            grid.layoutManager.scrollToPositionWithOffset(0, -grid.adapter.scrollY + 1);
        } else {
            grid.layoutManager.scrollToPosition(grid.adapter.curPos);
        }

        main.updateButtons();

        Handler handler = main.handler;
        if (handler != null) {
            handler.post(new DialogTabMain$TabGrid$10$1(this));
        }
    }
}
