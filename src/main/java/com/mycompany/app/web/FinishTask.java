/*
 * Finishes the ShortcutLoadTask's activity, then clears exitStarted so ShortcutLoadTask no longer
 * returns early.
 */
package com.mycompany.app.web;

class FinishTask implements Runnable {
    private final ShortcutLoadTask task;

    FinishTask(ShortcutLoadTask parent) {
        task = parent;
    }

    @Override
    public final void run() {
        task.activity.finish();
        task.activity.exitStarted = false;
    }
}
