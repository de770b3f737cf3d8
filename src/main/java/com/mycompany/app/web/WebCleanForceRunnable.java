/*
 * Starts the activity's WebClean task with the stored force flag and false as the last argument,
 * doing nothing when webClean is null.
 */
package com.mycompany.app.web;

class WebCleanForceRunnable implements Runnable {
    final WebViewActivity activity;
    final boolean force;

    public WebCleanForceRunnable(WebViewActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    public void run() {
        WebClean cleanTask = activity.webClean;
        if (cleanTask == null) {
            return;
        }

        cleanTask.startClean(activity.context, force, false);
    }
}
