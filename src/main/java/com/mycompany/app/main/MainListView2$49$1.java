/*
 * Runnable that applies a finished $49 task's result to the owner list view. When a change
 * happened, it reselects the target position if the adapter still has it, and otherwise clears the
 * selection. It then calls showLoading.
 */
package com.mycompany.app.main;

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
        // With no adapter, run returns early and showLoading is never called.
        if (this.task.owner.adapter == null) {
            return;
        }
        if (this.isChange) {
            this.task.owner.adapter.g();
            // The adapter is read again after g() before it is used.
            if (this.task.owner.adapter != null) {
                if (this.task.owner.adapter.findItem(this.target) == null) {
                    // -1 marks no selection, both in the owner and in the adapter.
                    this.task.owner.selectedPosition = -1;
                    this.task.owner.adapter.setSelected(-1);
                } else {
                    // keepPosition is true only while selectItem runs and is reset right after it.
                    this.task.owner.keepPosition = true;
                    this.task.owner.selectedPosition = this.target;
                    this.task.owner.adapter.setSelected(this.target);
                    this.task.owner.selectItem(this.task.owner.adapter.getItem(this.target), this.target, true, false);
                    this.task.owner.keepPosition = false;
                }
            }
        }
        // Runs whether or not isChange is set.
        this.task.owner.showLoading(0L, false);
    }
}
