package com.mycompany.app.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The rows of a page in DialogTabMini.mColumnCount columns; with a header row (type 1) the first
 * row takes the whole width.
 */
class DialogTabMini$TabGrid$4 extends GridLayoutManager {
    public final DialogTabMini.TabGrid tabGrid;

    public DialogTabMini$TabGrid$4(DialogTabMini.TabGrid tabGrid, int type) {
        super(tabGrid.dialog.context, Math.max(1, tabGrid.dialog.mColumnCount));
        this.tabGrid = tabGrid;
        if (type == 1) {
            setSpanSizeLookup(new HeaderSpan(this));
        }
    }

    static class HeaderSpan extends GridLayoutManager.SpanSizeLookup {
        public final GridLayoutManager manager;

        HeaderSpan(GridLayoutManager manager) {
            this.manager = manager;
        }

        @Override
        public int getSpanSize(int position) {
            return position == 0 ? manager.getSpanCount() : 1;
        }
    }
}
