/*
 * Scroll bar listener that reports and sets the vertical scroll of the RecyclerView chosen by
 * mSecondList. Every getter returns 0 when there is no list view, so the bar then sees an empty
 * range. onScrollTo turns an absolute target into a relative scroll; for example, with an offset
 * of 300 and a target of 500, it calls scrollBy(0, 200).
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyScrollBar;

class DialogTabMini$5 implements MyScrollBar.ScrollBarListener {
    public final DialogTabMini dialog;

    public DialogTabMini$5(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final int getScrollOffset() {
        // The list is looked up on each call, so the values follow whichever list mSecondList
        // selects at that moment.
        RecyclerView listView = this.dialog.getListView(this.dialog.mSecondList);
        if (listView == null) {
            return 0;
        }
        return listView.computeVerticalScrollOffset();
    }

    @Override
    public final int getScrollRange() {
        RecyclerView listView = this.dialog.getListView(this.dialog.mSecondList);
        if (listView == null) {
            return 0;
        }
        // The range is the full content height, which the scroll bar compares with the extent
        // below.
        return listView.computeVerticalScrollRange();
    }

    @Override
    public final int getScrollExtent() {
        RecyclerView listView = this.dialog.getListView(this.dialog.mSecondList);
        if (listView == null) {
            return 0;
        }
        // The extent is the visible part of the range.
        return listView.computeVerticalScrollExtent();
    }

    @Override
    public final void onScrollEnd() {
    }

    @Override
    public final void onScrollTo(int i) {
        RecyclerView listView = this.dialog.getListView(this.dialog.mSecondList);
        if (listView == null) {
            return;
        }
        // i is a pixel position, in the units of the getters above; the list is scrolled by its
        // distance from the current scroll offset.
        listView.scrollBy(0, i - listView.computeVerticalScrollOffset());
    }
}
