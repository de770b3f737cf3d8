/*
 * Runnable that hands the captured connected flag to the activity's updateConnected when it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$591$1 implements Runnable {
    public final WebViewActivity$591 activity;
    /**
     * Fixed at construction, so the value applied is the one seen when the task was created, not
     * when it runs.
     */
    public final boolean connected;

    public WebViewActivity$591$1(WebViewActivity$591 activity, boolean connected) {
        this.activity = activity;
        this.connected = connected;
    }

    @Override
    public void run() {
        this.activity.activity.updateConnected(this.connected);
    }
}
