/*
 * Exits the activity held by the given PageLoadCallback when run.
 */
package com.mycompany.app.web;

class ExitAfterLoadTask implements Runnable {
    private final PageLoadCallback callback;

    ExitAfterLoadTask(PageLoadCallback parent) {
        callback = parent;
    }

    @Override
    public final void run() {
        callback.webActivity.exitActivity();
    }
}
