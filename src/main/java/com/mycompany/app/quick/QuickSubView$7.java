/*
 * Handles taps and long presses on the quick list of the owning QuickSubView. In edit mode a tap
 * toggles the item's check state; otherwise it opens the item's path. A long press outside edit
 * mode turns edit mode on through the adapter and the view, then starts a drag on the pressed
 * holder through the touch helper. Both handlers return early while a drag is active or when the
 * adapter or listener is missing. The remaining callbacks are empty or return fixed values.
 */
package com.mycompany.app.quick;

import com.mycompany.app.main.MainUtil;

import java.util.List;

class QuickSubView$7 implements QuickAdapter.QuickListener {
    public final QuickSubView subView;

    public QuickSubView$7(QuickSubView subView) {
        this.subView = subView;
    }

    @Override
    public final void onEditStart() {
    }

    @Override
    public final void onEditEnd() {
    }

    @Override
    public final void onItemClick(QuickAdapter.QuickHolder holder, int position) {
        QuickSubView quickSubView = this.subView;
        // Ignoring taps while mDragging is set keeps a drag gesture from also opening or toggling
        // an item.
        if (quickSubView.mDragging || quickSubView.mAdapter == null || quickSubView.mListener == null) {
            return;
        }
        if (quickSubView.mAdapter.mEditMode) {
            // In edit mode a click toggles the check state of normal items
            QuickAdapter.QuickItem item = this.subView.mAdapter.getItem(position);
            // Only items of type 0 can be checked; other types are skipped, but the selection
            // count below is still refreshed.
            if (item != null && item.type == 0) {
                item.mChecked = !item.mChecked;
                this.subView.mAdapter.refreshItem(position, true);
            }
            QuickSubView selectView = this.subView;
            // The checked count and total quick count are passed again on every tap in edit mode,
            // even when the tap changed nothing, for example 3 of 10.
            selectView.updateSelect(selectView.mAdapter.getCheckedCount(), this.subView.mAdapter.getQuickCount(), true);
            return;
        }
        QuickAdapter.QuickItem item = this.subView.mAdapter.getItem(position);
        // Outside edit mode, a position with no item is ignored.
        if (item == null) {
            return;
        }
        // The item's path goes through getInputUrl with a null first argument, and the result goes
        // to the listener's onOpenUrl.
        this.subView.mListener.onOpenUrl(MainUtil.getInputUrl(null, item.path));
    }

    @Override
    public final void onItemChecked(QuickAdapter.QuickItem item, boolean on) {
    }

    @Override
    public final void onItemLongClick(QuickAdapter.QuickHolder holder, int position) {
        QuickSubView quickSubView = this.subView;
        if (quickSubView.mDragging || quickSubView.mAdapter == null) {
            return;
        }
        if (quickSubView.mListener == null) {
            return;
        }
        // Edit mode is entered only on the first long press; a long press while already editing
        // only starts the drag.
        if (!quickSubView.mAdapter.mEditMode) {
            this.subView.mAdapter.setEditMode(position, true);
            QuickSubView.startEditMode(this.subView);
        }
        // A drag needs both an item at the position and a touch helper; without either, the long
        // press only switches modes.
        if (this.subView.mAdapter.getItem(position) != null && this.subView.mTouchHelper != null) {
            this.subView.mTouchHelper.startDrag(holder);
        }
    }

    @Override
    public final boolean isFullMode() {
        QuickSubView quickSubView = this.subView;
        QuickSubView.QuickSubListener quickSubListener = quickSubView.mListener;
        if (quickSubListener == null) {
            // With no listener, full mode falls back to the full-screen check on the view's
            // context.
            return MainUtil.isFullScreen(quickSubView.mContext);
        }
        return quickSubListener.isFullView();
    }

    @Override
    public final int getIconMode() {
        // Always reports icon mode 0, and isLocked below always reports false.
        return 0;
    }

    @Override
    public final void onSelectAll(boolean isAll) {
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final void onItemDeleted(QuickAdapter.QuickItem item) {
    }

    @Override
    public final void onListChanged(List list) {
    }
}
