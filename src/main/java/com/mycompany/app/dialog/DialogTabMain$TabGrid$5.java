package com.mycompany.app.dialog;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mycompany.app.web.WebTabAdapter;

/**
 * The top row of a grid (type 1, row 0) takes the whole width; a tab or group row takes one
 * column.
 */
class DialogTabMain$TabGrid$5 extends GridLayoutManager.SpanSizeLookup {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$5(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final int getSpanSize(int position) {
        WebTabAdapter adapter = grid.adapter;
        if (adapter != null && adapter.getItemViewType(position) == 1 && grid.layoutManager != null) {
            return grid.layoutManager.getSpanCount();
        }
        return 1;
    }
}
