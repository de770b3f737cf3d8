/*
 * Second step of a scroll request, run after the scroll has been posted: marks the list loading,
 * updates the layout, then clears or applies the selection.
 */
package com.mycompany.app.main;

class ListScrollFollowRunnable implements Runnable {
    public final ListScrollRunnable scroll;

    @Override
    public final void run() {
        if (scroll.listView.adapterView == null) {
            return;
        }

        scroll.listView.setLoading(true);
        scroll.listView.updateLayout();
        // Clearing wins over applying an index when both flags are set.
        if (scroll.clearAll) {
            if (scroll.listView.listAdapter != null) {
                scroll.listView.listAdapter.clearSelect();
            }
        } else if (scroll.applyIndex && scroll.listView.listAdapter != null) {
            scroll.listView.listAdapter.selectIndex(scroll.index);
        }
    }

    public ListScrollFollowRunnable(ListScrollRunnable refresh) {
        this.scroll = refresh;
    }
}
