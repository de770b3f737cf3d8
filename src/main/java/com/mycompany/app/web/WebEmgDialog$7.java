package com.mycompany.app.web;

import androidx.recyclerview.widget.GridLayoutManager;

class WebEmgDialog$7 extends GridLayoutManager.SpanSizeLookup {
    public final WebEmgDialog this$0;

    public WebEmgDialog$7(WebEmgDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final int getSpanSize(int position) {
        WebEmgDialog dialog = this.this$0;
        WebGridAdapter gridAdapter = dialog.gridAdapter;
        if (gridAdapter != null && dialog.layoutManager != null) {
            // Header positions take one span, and every other item fills the whole row.
            if (gridAdapter.isHeader(position)) {
                return 1;
            }
            return dialog.layoutManager.mSpanCount;
        }
        // Before the adapter and layout manager exist, every position counts as one span.
        return 1;
    }
}
