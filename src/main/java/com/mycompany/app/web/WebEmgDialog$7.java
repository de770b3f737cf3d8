/*
 * Tells the grid's layout manager how many columns each adapter position spans, using the header
 * test of WebEmgDialog's adapter.
 */
package com.mycompany.app.web;

import androidx.recyclerview.widget.GridLayoutManager;

class WebEmgDialog$7 extends GridLayoutManager.SpanSizeLookup {
    public final WebEmgDialog dialog;

    public WebEmgDialog$7(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getSpanSize(int position) {
        WebEmgDialog dialog = this.dialog;
        WebGridAdapter gridAdapter = dialog.gridAdapter;
        // Until both the adapter and the layout manager exist, every position falls back to one
        // span.
        if (gridAdapter != null && dialog.layoutManager != null) {
            // Header positions fill the whole row, and every other item takes one span.
            if (gridAdapter.isHeader(position)) {
                return dialog.layoutManager.getSpanCount();
            }
            return 1;
        }
        return 1;
    }
}
