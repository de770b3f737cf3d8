/*
 * Runnable that consumes a pending request stored on the activity: it reads pendingUrl and
 * pendingTitle, clears both, passes them to playVideo, then clears previewPending.
 */
package com.mycompany.app.web;

class WebViewActivity$556$1 implements Runnable {
    public final WebViewActivity$556 activity;

    public WebViewActivity$556$1(final WebViewActivity$556 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.activity.pendingUrl;
        String userAgent = activity.activity.pendingTitle;
        // Cleared before playVideo, so a later run does not reuse the same values.
        activity.activity.pendingUrl = null;
        activity.activity.pendingTitle = null;
        activity.activity.playVideo(url, userAgent);
        // Reset only after playVideo returns.
        activity.activity.previewPending = false;
    }
};
