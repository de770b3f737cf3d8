package com.mycompany.app.dialog;

import com.mycompany.app.view.MyScrollBar;

/**
 * Supplies the recycler view's vertical scroll metrics to the scroll bar, returning 0 once the
 * view is released. Dragging the bar scrolls the given adapter position to the top.
 */
class DialogListGdrive$8 implements MyScrollBar.ScrollBarListener {
    public final DialogListGdrive owner;
    DialogListGdrive$8(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public int getScrollOffset() {
        if (owner.recyclerView == null) {
            return 0;
        }
        return owner.recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getScrollRange() {
        if (owner.recyclerView == null) {
            return 0;
        }
        return owner.recyclerView.computeVerticalScrollRange();
    }

    @Override
    public int getScrollExtent() {
        if (owner.recyclerView == null) {
            return 0;
        }
        return owner.recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollTo(int pos) {
        if (owner.layoutManager == null) {
            return;
        }
        owner.layoutManager.scrollToPositionWithOffset(pos, 0);
    }
}
