package com.mycompany.app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebTabAdapter;

/**
 * Scroll bar callbacks read the visible list. When there is no list view, offset, range and extent
 * are all reported as 0.
 */
class DialogTabMini$5 implements MyScrollBar.ScrollBarListener {
    public final DialogTabMini this$0;

    public DialogTabMini$5(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final int getScrollOffset() {
        RecyclerView listView = this.this$0.getListView(this.this$0.mSecondList);
        if (listView == null) {
            return 0;
        }
        return listView.computeVerticalScrollOffset();
    }

    @Override
    public final int getScrollRange() {
        RecyclerView listView = this.this$0.getListView(this.this$0.mSecondList);
        if (listView == null) {
            return 0;
        }
        return listView.computeVerticalScrollRange();
    }

    @Override
    public final int getScrollExtent() {
        RecyclerView listView = this.this$0.getListView(this.this$0.mSecondList);
        if (listView == null) {
            return 0;
        }
        return listView.computeVerticalScrollExtent();
    }

    @Override
    public final void onScrollEnd() {
    }

    @Override
    public final void onScrollTo(int i) {
        // The layout manager and the adapter are both taken from the list chosen by this flag, so
        // the two always match.
        boolean z = this.this$0.mSecondList;
        LinearLayoutManager linearLayoutManager = null;
        if (z) {
            if (this.this$0.mSecondGrid != null) {
                linearLayoutManager = this.this$0.mSecondGrid.layoutManager;
            }
        } else if (this.this$0.mFirstGrid != null) {
            linearLayoutManager = this.this$0.mFirstGrid.layoutManager;
        }
        if (linearLayoutManager != null) {
            WebTabAdapter adapter = this.this$0.getAdapter(z);
            if (adapter != null) {
                // row index to first item position of that row
                i = i * this.this$0.mColumnCount;
                // Example: i = 2 with 3 columns gives position 6. Positions outside the adapter
                // range are ignored.
                if (i >= 0 && i < adapter.getItemCount()) {
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }
    }
}
