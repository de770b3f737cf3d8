/*
 * Sets the activity's quickBusy flag to false when it runs.
 */
package com.mycompany.app.web;

class ResetQuickFlagTask implements Runnable {

    private final WebViewActivity activity;

    public ResetQuickFlagTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.quickBusy = false;
    }
}
