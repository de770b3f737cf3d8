/*
 * Runnable that scrolls a tab grid to the adapter's current position, skipping the scroll while
 * the layout manager or the adapter is not yet set.
 */
package com.mycompany.app.dialog;

    class DialogTabMini$TabGrid$15 implements Runnable {
        public final DialogTabMini.TabGrid grid;

        public DialogTabMini$TabGrid$15(DialogTabMini.TabGrid grid) {
            this.grid = grid;
        }

        @Override
        public void run() {
            if (grid.layoutManager != null && grid.adapter != null) {
                grid.layoutManager.scrollToPosition(grid.adapter.curPos);
            }
        }
    }
