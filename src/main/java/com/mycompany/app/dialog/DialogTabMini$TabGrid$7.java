package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;
import com.mycompany.app.pref.PrefZtwo;

/**
 * The list of a page changed its size: the rows are laid out for the new height.
 */
class DialogTabMini$TabGrid$7 implements ImageSizeListener {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$7(DialogTabMini.TabGrid tabGrid) {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void onSizeChanged(View view, int width, int height) {
        if (tabGrid.adapter != null) {
            tabGrid.adapter.setLayout(height, tabGrid.dialog.mColumnCount, tabGrid.dialog.rowCount, PrefZtwo.gridMode);
        }
    }
}
