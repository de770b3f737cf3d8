/*
 * Tracks the drag state of the quick list and passes row moves to the adapter. Returning to state
 * 0 posts an order save, and moves are refused while a work task runs.
 */
package com.mycompany.app.quick;

class QuickSubView$8 implements QuickDragHelper.QuickDragListener {
    public final QuickSubView subView;

    public QuickSubView$8(QuickSubView subView) {
        this.subView = subView;
    }

    @Override
    public final void onDragStateChanged(int state) {
        // Clearing the flag first means any state other than 2 ends dragging.
        this.subView.mDragging = false;
        if (state == 2) {
            this.subView.mDragging = true;
        } else if (state == 0 && this.subView.mAdapter != null && this.subView.mWorkTask == null) {
            // Posting runs the save later from the view's message queue, after this callback
            // returns.
            this.subView.post(new QuickSubView$8$1(this));
        }
    }

    @Override
    public final boolean canMove(int from, int to) {
        if (this.subView.mAdapter == null) {
            return false;
        }
        if (this.subView.mWorkTask == null) {
            // The adapter's moveItem result decides whether the move is allowed.
            return this.subView.mAdapter.moveItem(from, to);
        }
        return false;
    }

    @Override
    public final void onItemMoved(int from, int to) {
    }
}
