/*
 * Scroll listener on the image grid. On every scroll it marks the list as scrolled or at the top.
 * It then queues the dialog's gridSizeUpdater on the scroll bar's message queue, with
 * isSizeUpdatePending making sure at most one run is queued until that flag is cleared.
 */
package com.mycompany.app.web;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyRecyclerView;

class WebEmgDialog$10 extends RecyclerView.OnScrollListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$10(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        WebEmgDialog webEmgDialog = this.dialog;
        MyRecyclerView myRecyclerView = webEmgDialog.recyclerView;
        if (myRecyclerView == null) {
            return;
        }
        // An offset of 0 means the first row is flush with the top. Any positive offset counts as
        // scrolled.
        if (myRecyclerView.computeVerticalScrollOffset() > 0) {
            webEmgDialog.recyclerView.setScrolled();
        } else {
            webEmgDialog.recyclerView.setScrollTop();
        }
        Runnable runnable = webEmgDialog.gridSizeUpdater;
        View view = webEmgDialog.scrollBar;
        // The update is queued only once WebEmgDialog$2 has computed a non-zero itemSize and
        // columnCount, and only when no update is already pending.
        if (view != null && webEmgDialog.recyclerView != null && webEmgDialog.itemSize != 0 && webEmgDialog.columnCount != 0 && !webEmgDialog.isSizeUpdatePending) {
            webEmgDialog.isSizeUpdatePending = true;
            // Any earlier copy of the runnable is removed before posting, so the queue never holds
            // two copies.
            view.removeCallbacks(runnable);
            webEmgDialog.scrollBar.post(runnable);
        }
    }
}
