/*
 * Middle stage of the clean-up chain: clears the cache, then posts the final web-data stage to the
 * main handler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebCleanStepRunnable implements Runnable {
    public final WebCleanRunnable task;
    public WebCleanStepRunnable(WebCleanRunnable task) {
        this.task = task;
    }
    @Override
    public final void run() {
        MainUtil.clearCache(task.activity.context);
        // If the main handler is gone the chain stops after the cache clear, and the app is not
        // restarted.
        if (task.activity.mainHandler == null) {
            return;
        }
        task.activity.mainHandler.post(new WebCleanFinalRunnable(this));
    }
}
