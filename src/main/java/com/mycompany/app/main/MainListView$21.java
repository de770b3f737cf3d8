package com.mycompany.app.main;

import com.mycompany.app.view.MyScrollBar;

/**
 * Connects a custom scrollbar to the expandable list: the three getters pass through the list's
 * vertical scroll extent, offset and range, and the callbacks move the selection and switch
 * bar-drag on or off from posted runnables.
 */
class MainListView$21 implements MyScrollBar.ScrollBarListener {
    public final MainListView listView;
    public MainListView$21(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final int getScrollExtent() {
        if (listView.expandView == null) {
            // Zero is reported while the list is absent; the offset and range getters do the same.
            return 0;
        }
        return listView.expandView.computeVerticalScrollExtent();
    }
    @Override
    public final int getScrollOffset() {
        if (listView.expandView == null) {
            return 0;
        }
        return listView.expandView.computeVerticalScrollOffset();
    }
    @Override
    public final int getScrollRange() {
        if (listView.expandView == null) {
            return 0;
        }
        return listView.expandView.computeVerticalScrollRange();
    }
    @Override
    public final void onScrollEnd() {
        if (listView.expandView == null) {
			return;
        }
        listView.expandView.post(new MainListView$21$2(this));
    }
    @Override
    public final void onScrollTo(int position) {
        MainListView listView = this.listView;
        if (listView.expandView == null) {
            return;
        }
        listView.expandView.setSelection(position);
		// Bar-drag is turned on from a posted runnable, so it runs after setSelection returns, on
		// a later pass of the view's queue.
		listView.expandView.post(new MainListView$21$1(this));
    }
}
