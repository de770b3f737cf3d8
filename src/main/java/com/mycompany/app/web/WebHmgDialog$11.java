/*
 * Feeds the custom scroll bar the recycler's vertical offset, range and extent, each 0 when the
 * recycler is null. It also turns a row the bar asks for into an adapter position to jump to, and
 * a scroll end needs no action.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyScrollBar;

class WebHmgDialog$11 implements MyScrollBar.ScrollBarListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$11(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getScrollOffset() {
        int value;
        if (this.dialog.recycler == null) {
            value = 0;
        } else {
            value = this.dialog.recycler.computeVerticalScrollOffset();
        }

        return value;
    }

    @Override
    public final int getScrollRange() {
        int value;
        if (this.dialog.recycler == null) {
            value = 0;
        } else {
            value = this.dialog.recycler.computeVerticalScrollRange();
        }

        return value;
    }

    @Override
    public final int getScrollExtent() {
        int value;
        if (this.dialog.recycler == null) {
            value = 0;
        } else {
            value = this.dialog.recycler.computeVerticalScrollExtent();
        }

        return value;
    }

    @Override
    public final void onScrollTo(int row) {
        if (this.dialog.adapter != null) {
            if (this.dialog.layoutManager != null) {
                // Jumps to the first item of the given row. For example, with row 2 and 3 columns
                // this gives position 6.
                int position = row * this.dialog.columnCount;
                // Out-of-range positions are ignored: row 4 with 3 columns gives 12, which is
                // skipped when the adapter holds 10 items.
                if (position >= 0 && position < this.dialog.adapter.getItemCount()) {
                    // Offset 0 puts that row's first item at the top edge of the list.
                    this.dialog.layoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        }
    }

    @Override
    public final void onScrollEnd() {
    }
}
