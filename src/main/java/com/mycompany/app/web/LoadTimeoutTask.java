package com.mycompany.app.web;

/**
 * Posted by LoadPageTask with a 1000 ms delay so that finishLoadPage still runs if a load stalls.
 */
class LoadTimeoutTask implements Runnable {

    public final WebViewActivity activity;

    public LoadTimeoutTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishLoadPage();
    }
}
