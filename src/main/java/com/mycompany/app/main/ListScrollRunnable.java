/*
 * Scrolls the list view toward a position with a pixel offset, then posts a follow-up that updates
 * the layout and selection from the flags it carries.
 */
package com.mycompany.app.main;

class ListScrollRunnable implements Runnable {
    public final MainListView listView;
    public final int position;
    public final int offset;
    public final boolean clearAll;
    public final boolean applyIndex;
    public final int index;

    @Override
    public final void run() {
        if (listView.adapterView == null) {
            return;
        }

        // Jump only when the target is near the top or past the bottom of the visible range
        int visibleStartPosition = listView.adapterView.getFirstVisiblePosition();
        // For example, with rows 10 to 20 visible, positions 12 and 20 jump while 15 stays put.
        if (position <= visibleStartPosition + 2 ||
            position >= listView.adapterView.getLastVisiblePosition()) {
            listView.adapterView.setSelectionFromTop(position, offset);
        }
        // Posted rather than called, so the follow-up runs on a later pass of the view's queue,
        // after this scroll step.
        listView.adapterView.post(new ListScrollFollowRunnable(this));
    }

    public ListScrollRunnable(MainListView listView, int pos, int off,
                       boolean clearAll, boolean applyIndex, int index) {
        this.listView = listView;
        this.position = pos;
        this.offset = off;
        this.clearAll = clearAll;
        this.applyIndex = applyIndex;
        this.index = index;
    }
}
