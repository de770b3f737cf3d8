/*
 * Routes grid callbacks to the dialog: prefetch feeds the image loader, and clicks enter or toggle
 * select mode. A long click outside select mode queues an OpenImageRunnable. Scroll end resets the
 * scroll position before posting a scroll-bar update.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class GridListener implements WebGridAdapter.WebGridListener {
    final WebEmgDialog dialog;

    GridListener(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrefetch(int position) {
        if (dialog.imageLoader != null) {
            dialog.imageLoader.loadPosition(position);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // Taps are ignored while the empty view shows and for positions outside the adapter's
        // range.
        if (dialog.emptyView != null && dialog.emptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (dialog.recyclerView == null || dialog.gridAdapter == null
                || position < 0 || position >= dialog.gridAdapter.getItemCount()) {
            return;
        }
        // The first tap starts select mode with that item; later taps toggle items and refresh the
        // buttons, count and check-all state.
        if (!dialog.gridAdapter.selectMode) {
            dialog.setSelectMode(position, true);
            return;
        }
        dialog.gridAdapter.toggleItem(position);
        dialog.updateButtons();
        if (dialog.countText != null) {
            dialog.countText.setText(MainUtil.getCountText(dialog.gridAdapter.totalCount,
                    dialog.gridAdapter.getItemCount()));
        }
        if (dialog.checkButton != null) {
            dialog.checkButton.setCheck(dialog.gridAdapter.isAllChecked(), true);
        }
    }

    @Override
    public final void onItemLongClick(int position) {
        if (dialog.gridAdapter == null) {
            return;
        }
        if (dialog.gridAdapter.selectMode) {
            dialog.gridAdapter.toggleItem(position);
            dialog.updateButtons();
            if (dialog.countText != null) {
                dialog.countText.setText(MainUtil.getCountText(dialog.gridAdapter.totalCount,
                        dialog.gridAdapter.getItemCount()));
            }
            if (dialog.checkButton != null) {
                dialog.checkButton.setCheck(dialog.gridAdapter.isAllChecked(), true);
            }
            return;
        }
        // isRestoring blocks a second open until OpenImageRunnable clears it; the clicked position
        // reaches the runnable through pendingCount.
        if (dialog.isRestoring) {
            return;
        }
        dialog.isRestoring = true;
        dialog.pendingCount = position;

        if (dialog.handler == null) {
            return;
        }
        // Posting defers the open to the handler's queue instead of running it inside the click
        // callback.
        dialog.handler.post(new OpenImageRunnable(this));
    }

    @Override
    public final void onScrollEnd() {
        if (dialog.recyclerView == null || dialog.gridAdapter == null) {
            return;
        }
        dialog.gridLayoutManager.setScrollPosition(0);
        // Posted to the RecyclerView so the scroll bar reads its position on a later pass of the
        // view's queue, after setScrollPosition.
        dialog.recyclerView.post(new ScrollBarRunnable(this));
    }
}
