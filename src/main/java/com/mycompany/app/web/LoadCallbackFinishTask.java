/*
 * Ends page loading by calling finishLoadPage on the activity held by WebBundleNotifier.
 */
package com.mycompany.app.web;

class LoadCallbackFinishTask implements Runnable {
    public final WebBundleNotifier task;

    public LoadCallbackFinishTask(WebBundleNotifier task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finishLoadPage();
    }
}
