/*
 * Scheduled task that calls checkDownState, but only when the activity reports its web content
 * ready; otherwise it does nothing.
 */
package com.mycompany.app.web;

class WebViewActivityCheckCastRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityCheckCastRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        if (!activity.isWebReady()) {
            return;
        }
        activity.checkDownState();
    }
}
