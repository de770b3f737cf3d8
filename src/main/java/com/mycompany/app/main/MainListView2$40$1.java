package com.mycompany.app.main;

/**
 * Runs in the background after a drag ends and commits the adapter's reordering.
 */
class MainListView2$40$1 implements Runnable {
    public final MainListView2$40 task;

    public MainListView2$40$1(MainListView2$40 task) {
        this.task = task;
    }

    @Override
    public void run() {
        MainListView2 view = task.listView;
        if (view.adapter == null) {
            return;
        }
        // Positions only change the data when the drag moved something.
        if (view.dragStart != view.dragEnd) {
            view.adapter.saveList();
        }
        // isReordering, set by MainListView2$40 before this task, is cleared whenever the adapter
        // exists.
        view.isReordering = false;
    }
}
