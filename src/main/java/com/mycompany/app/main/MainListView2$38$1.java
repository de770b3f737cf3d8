/*
 * Runs after a drag that changed positions: saves the adapter's order when the drag start and end
 * differ, then clears isReordering, but returns early and leaves that flag set if the adapter is
 * gone.
 */
package com.mycompany.app.main;

class MainListView2$38$1 implements Runnable {
    public final MainListView2$38 listener;

    public MainListView2$38$1(MainListView2$38 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.listView.adapter == null) {
            return;
        }
        MainListView2 view = this.listener.listView;
        if (view.dragStart != view.dragEnd) {
            view.adapter.saveList();
        }
        this.listener.listView.isReordering = false;
    }
}
