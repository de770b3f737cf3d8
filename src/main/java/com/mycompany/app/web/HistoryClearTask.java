/*
 * Clears the web view's back and forward history, printing any exception, then posts
 * ExitOrLoadTask on the activity's handler. The activity is reached through the CacheClearTask
 * that created this task.
 */
package com.mycompany.app.web;

class HistoryClearTask implements Runnable {
    private final CacheClearTask task;

    HistoryClearTask(CacheClearTask parent) {
        task = parent;
    }

    @Override
    public final void run() {
        if (task.activity.webView != null) {
            try {
                task.activity.webView.clearHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (task.activity.handler == null) {
            return;
        }
        task.activity.handler.post(new ExitOrLoadTask(task.activity));
    }
}
