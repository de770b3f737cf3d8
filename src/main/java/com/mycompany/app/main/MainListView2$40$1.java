package com.mycompany.app.main;

/**
 * Posted after the scroll step so the reload or selection applies after it.
 */
class MainListView2$40$1 implements Runnable {
    public final MainListView2$40 task;

    public MainListView2$40$1(MainListView2$40 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A full reload takes precedence. Otherwise restoredPosition is selected only when
        // restoreSelection is set.
        if (task.refreshAll) {
            if (task.listView.adapter != null) {
                task.listView.adapter.reloadAll();
            }
        } else {
            if (task.restoreSelection) {
                if (task.listView.adapter != null) {
                    task.listView.adapter.selectPosition(task.restoredPosition);
                }
            }
        }
    }
}
