/*
 * A Runnable held by the $9 runner that makes a page's list visible and has the dialog redraw its
 * scroll bar.
 */
package com.mycompany.app.dialog;

import android.view.View;

/**
 * The list, scrolled to its current row by $9, is shown.
 */
class DialogTabMini$TabGrid$9$1 implements Runnable {
    public final DialogTabMini$TabGrid$9 runner;

    public DialogTabMini$TabGrid$9$1(DialogTabMini$TabGrid$9 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini.TabGrid tabGrid = this.runner.tabGrid;
        // releaseViews nulls listView on dismiss; refreshBar still runs and checks scrollBar
        // itself.
        if (tabGrid.listView != null) {
            tabGrid.listView.setVisibility(View.VISIBLE);
        }
        tabGrid.dialog.refreshBar();
    }
}
