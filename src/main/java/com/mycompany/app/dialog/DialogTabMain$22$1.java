/*
 * Runnable posted by the tab-list type menu after a new list type is chosen. It recomputes the
 * grid size on DialogTabMain, then resets the padding of the recycler views in both the normal and
 * secret grids to match PrefZone.mTabListType.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZone;

class DialogTabMain$22$1 implements Runnable {
    public final DialogTabMain$22 parent;

    public DialogTabMain$22$1(DialogTabMain$22 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain dialogTabMain = this.parent.dialog;
        // updateGridSize runs with mTypeChanging raised, and the flag is lowered again as soon as
        // it returns.
        dialogTabMain.mTypeChanging = true;
        dialogTabMain.updateGridSize();
        dialogTabMain.mTypeChanging = false;
        DialogTabMain.TabGrid tabGrid = dialogTabMain.normalGrid;
        if (tabGrid != null) {
            View listView = tabGrid.recyclerView;
            if (listView != null) {
                // Any nonzero list type gets item padding at the sides and frame padding at top
                // and bottom; type 0 gets list padding at the sides and none vertically.
                if (PrefZone.mTabListType != 0) {
                    listView.setPadding(MainApp.PADDING_ITEM, MainApp.PADDING_FRAME, MainApp.PADDING_ITEM, MainApp.PADDING_FRAME);
                } else {
                    int padding = MainApp.PADDING_LIST;
                    listView.setPadding(padding, 0, padding, 0);
                }
            }
        }
        // The secret grid gets the same padding rule as the normal grid; a null grid or a null
        // view is skipped.
        tabGrid = dialogTabMain.secretGrid;
        if (tabGrid != null) {
            View listView = tabGrid.recyclerView;
            if (listView != null) {
                if (PrefZone.mTabListType != 0) {
                    listView.setPadding(MainApp.PADDING_ITEM, MainApp.PADDING_FRAME, MainApp.PADDING_ITEM, MainApp.PADDING_FRAME);
                } else {
                    int padding = MainApp.PADDING_LIST;
                    listView.setPadding(padding, 0, padding, 0);
                }
            }
        }
    }
}
