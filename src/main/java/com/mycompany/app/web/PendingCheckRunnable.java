/*
 * Calls WebViewActivity.processPending only while pendingCheck is non-null, so a run after the
 * check was cleared does nothing.
 */
package com.mycompany.app.web;

class PendingCheckRunnable implements Runnable {

    public final WebViewActivity activity;

    public PendingCheckRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity context = activity;
        if (context.pendingCheck != null) {
            WebViewActivity.processPending(context);
        }
    }
}
