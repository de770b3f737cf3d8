/*
 * Connects MyScrollBar to the grid list. Three getters report the list's vertical extent, offset
 * and range, and onScrollTo moves the list to a position the bar asks for. Every method returns 0
 * or does nothing once the dialog's recyclerView is null.
 */
package com.mycompany.app.web;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyScrollBar;

class WebEmgDialog$11 implements MyScrollBar.ScrollBarListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$11(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final int getScrollExtent() {
        RecyclerView recyclerView = this.dialog.recyclerView;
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
        RecyclerView recyclerView = this.dialog.recyclerView;
        if (recyclerView == null) {
            return;
        }
        // The offset is a pixel position, in the units of the getters above; the list is scrolled
        // by its distance from the current scroll offset.
        recyclerView.scrollBy(0, offset - recyclerView.computeVerticalScrollOffset());
    }
}
