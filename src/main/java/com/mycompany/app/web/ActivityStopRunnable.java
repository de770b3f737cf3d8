/*
 * Runnable that calls WebViewActivity.handleStop for the held activity, passing false.
 */
package com.mycompany.app.web;

class ActivityStopRunnable implements Runnable {
    final WebViewActivity activity;

    public ActivityStopRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity.handleStop(activity, false);
    }
}
