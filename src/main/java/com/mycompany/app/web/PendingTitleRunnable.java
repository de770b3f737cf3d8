/*
 * Consumes the pending page data: it copies the five pending fields, clears the three string
 * fields, passes the copies to applyPending, then sets pendingRunning to false.
 */
package com.mycompany.app.web;

class PendingTitleRunnable implements Runnable {

    public final WebViewActivity activity;

    public PendingTitleRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String pageTitle = activity.pendingTitle;
        String pageUrl = activity.pendingSubject;
        boolean doUpdate = activity.pendingSaved;
        String arrayQuery = activity.pendingExtra;
        boolean applyDelay = activity.pendingFlag;
        // The strings are cleared before applyPending, so values set during that call survive it;
        // pendingSaved and pendingFlag are not reset.
        activity.pendingTitle = null;
        activity.pendingSubject = null;
        activity.pendingExtra = null;
        WebViewActivity.applyPending(activity, pageTitle, pageUrl, doUpdate, arrayQuery,
                applyDelay);
        activity.pendingRunning = false;
    }
}
