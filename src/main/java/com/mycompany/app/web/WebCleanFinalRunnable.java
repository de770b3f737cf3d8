/*
 * Last stage of the clean-up chain: wipes the web data, then asks the activity to restart the app
 * once it is ready.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebCleanFinalRunnable implements Runnable {
    public final WebCleanStepRunnable task;
    public WebCleanFinalRunnable(WebCleanStepRunnable task) {
        this.task = task;
    }
    @Override
    public final void run() {
        MainUtil.clearWebData(task.task.activity.context);
        task.task.activity.runWhenReady(new WebTabsRestoreRunnable(task.task.activity));
    }
}
