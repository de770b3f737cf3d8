package com.mycompany.app.main;

/**
 * Runnable posted when scrollbar scrolling ends; it turns the list's bar-drag state off, and does
 * nothing if the list is gone.
 */
class MainListView$21$2 implements Runnable {
    public final MainListView$21 listView;
    public MainListView$21$2(MainListView$21 listView) {
        this.listView = listView;
    }
    @Override
    public final void run() {
        if (listView.listView.expandView == null) {
            return;
        }
        listView.listView.expandView.setBarDrag(false);
    }
}
