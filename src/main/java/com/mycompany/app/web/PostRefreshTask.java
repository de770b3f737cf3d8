/*
 * Reschedules the activity's fullRunnable on the root view after a dialog apply. Any pending copy
 * is removed first so only one stays queued. It runs next when the page is idle, or after 800 ms
 * while it is moving or loading.
 */
package com.mycompany.app.web;

class PostRefreshTask implements Runnable {
    public final DialogApplyHandler runnable;

    public PostRefreshTask(DialogApplyHandler runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        if (this.runnable.activity.rootView != null) {
            this.runnable.activity.rootView.removeCallbacks(this.runnable.activity.fullRunnable);
            if (!this.runnable.activity.isMoving && !this.runnable.activity.isLoading()) {
                this.runnable.activity.rootView.post(this.runnable.activity.fullRunnable);
            } else {
                this.runnable.activity.rootView.postDelayed(this.runnable.activity.fullRunnable, 800);
            }
        }
    }
}
