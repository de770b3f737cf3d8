/*
 * Last step of the restart chain, run from mainHandler. It clears web data, then hands
 * RestartUrlSaveTask to runWork to store the page URL.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class HttpAuthClearDoneTask implements Runnable {
    private final HttpAuthClearRunnable parent;

    public HttpAuthClearDoneTask(HttpAuthClearRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MainUtil.clearWebData(parent.task.activity.context);
        WebViewActivity act = parent.task.activity;
        act.runWork(new RestartUrlSaveTask(act));
    }
}
