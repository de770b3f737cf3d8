package com.mycompany.app.dialog;

import com.mycompany.app.view.MyScrollBar;

/**
 * Supplies the recycler view's vertical scroll metrics to the scroll bar, returning 0 once the
 * view is released. Dragging the bar scrolls the list to the given offset.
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
        if (owner.recyclerView == null) {
            return;
        }
        // pos is a pixel position, in the units of the getters above; the list is scrolled by its
        // distance from the current scroll offset.
        owner.recyclerView.scrollBy(0, pos - owner.recyclerView.computeVerticalScrollOffset());
    }
}
