/*
 * Gives each grid position its column span, reading the adapter and layout manager from the
 * dialog.
 */
package com.mycompany.app.web;

import androidx.recyclerview.widget.GridLayoutManager;

class ImageSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final WebEmgDialog dialog;

    ImageSpanLookup(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getSpanSize(int position) {
        // Before the adapter or layout manager exists, every position falls back to a single
        // column.
        if (dialog.gridAdapter == null
                || dialog.gridLayoutManager == null) {
            return 1;
        }
        if (!dialog.gridAdapter.isFullSpan(position)) {
            return 1;
        }
        return dialog.gridLayoutManager.spanCount;
    }
}
