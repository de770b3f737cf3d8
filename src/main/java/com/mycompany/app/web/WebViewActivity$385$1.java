/*
 * Marks the capture for a recheck, then runs a WebViewActivity$387 task on the activity. The flag
 * is set before that task is created and run.
 */
package com.mycompany.app.web;

class WebViewActivity$385$1 implements Runnable {
    public final WebViewActivity$385 checkTask;

    public WebViewActivity$385$1(WebViewActivity$385 checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public final void run() {
        this.checkTask.activity.captureRecheck = true;
        this.checkTask.activity.runTask(new WebViewActivity$387(this.checkTask.activity));
    }
}
