package com.mycompany.app.main;

/**
 * Runnable posted by the scrollbar's jump handler; it turns the list's bar-drag state on, and does
 * nothing if the list is gone.
 */
class MainListView$21$1 implements Runnable {
    public final MainListView$21 listView;
    public MainListView$21$1(MainListView$21 listView) {
        this.listView = listView;
    }
    @Override
    public final void run() {
        if (listView.listView.expandView == null) {
            return;
        }
        listView.listView.expandView.setBarDrag(true);
    }
}
