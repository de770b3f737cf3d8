package com.mycompany.app.main;

/**
 * Main-thread follow-up to MainListView2$49. isChange is true only when the move succeeded.
 */
class MainListView2$49$1 implements Runnable {
    public final MainListView2$49 task;
    public final boolean isChange;
    public final int target;

    public MainListView2$49$1(MainListView2$49 task, boolean isChange, int target) {
        this.task = task;
        this.isChange = isChange;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.task.listView.adapter == null) {
            return;
        }
        if (this.isChange) {
            this.task.listView.adapter.g();
            if (this.task.listView.adapter != null) {
                // With no item at the target, the selection is cleared to -1. Otherwise the moved
                // item is selected at its new position.
                if (this.task.listView.adapter.findItem(this.target) == null) {
                    this.task.listView.selectedPosition = -1;
                    this.task.listView.adapter.setSelected(-1);
                } else {
                    // keepPosition is true only while selectItem runs.
                    this.task.listView.keepPosition = true;
                    this.task.listView.selectedPosition = this.target;
                    this.task.listView.adapter.setSelected(this.target);
                    this.task.listView.selectItem(this.task.listView.adapter.getItem(this.target), this.target, true, false);
                    this.task.listView.keepPosition = false;
                }
            }
        }
        // Runs whether or not anything moved, but is skipped when the adapter is null on entry.
        this.task.listView.showLoading(0L, false);
    }
}
