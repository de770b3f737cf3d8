/*
 * Finishes the activity when run; StartupSyncPostTask posts it with a 1000 ms delay in case the
 * tab bundle save never reports back.
 */
package com.mycompany.app.web;

class FinishDelayTask implements Runnable {
    private final WebViewActivity activity;

    public FinishDelayTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWeb();
    }
}
