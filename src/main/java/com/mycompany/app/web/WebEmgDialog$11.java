package com.mycompany.app.web;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyScrollBar;

class WebEmgDialog$11 implements MyScrollBar.ScrollBarListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$11(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final int getScrollExtent() {
        RecyclerView recyclerView = this.dialog.recyclerView;
        // Each metric reads 0 once the list is gone.
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public final int getScrollOffset() {
        RecyclerView recyclerView = this.dialog.recyclerView;
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public final int getScrollRange() {
        RecyclerView recyclerView = this.dialog.recyclerView;
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollRange();
    }

    @Override
    public final void onScrollEnd() {
    }

    @Override
    public final void onScrollTo(int offset) {
        MyManagerGrid myManagerGrid;
        WebGridAdapter webGridAdapter = this.dialog.gridAdapter;
        if (webGridAdapter == null || (myManagerGrid = this.dialog.layoutManager) == null) {
            return;
        }
        // The offset is taken as a row and mapped to position offset * spanCount. For example,
        // offset 2 with 3 spans gives 6. Positions outside 0..imageCount-1 are ignored.
        int clampedOffset = offset * this.dialog.columnCount;
        if (clampedOffset < 0 || clampedOffset >= webGridAdapter.getImageCount()) {
            return;
        }
        myManagerGrid.scrollToPositionWithOffset(clampedOffset, 0);
    }
}
