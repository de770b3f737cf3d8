/*
 * Scroll listener for the image grid: it shows the recycler's divider once the list leaves the top
 * and hides it at the top, then posts the dialog's scroll runnable on the scroll bar.
 */
package com.mycompany.app.web;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class WebHmgDialog$10 extends RecyclerView.OnScrollListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$10(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        if (this.dialog.recycler != null) {
            if (this.dialog.recycler.computeVerticalScrollOffset() > 0) {
                this.dialog.recycler.showDivider();
            } else {
                this.dialog.recycler.hideDivider();
            }

            // Refresh the scroll bar, posting at most once until it has run
            Runnable runnable = this.dialog.scrollRunnable;
            View scrollBar = this.dialog.scrollBar;
            // Nothing is posted before the item size and column count are known, or while a post
            // is pending. Removing callbacks first keeps at most one copy queued.
            if (scrollBar != null && this.dialog.recycler != null && this.dialog.itemSize != 0
                    && this.dialog.columnCount != 0 && !this.dialog.scrollPending) {
                this.dialog.scrollPending = true;
                scrollBar.removeCallbacks(runnable);
                this.dialog.scrollBar.post(runnable);
            }
        }
    }
}
