/*
 * Follows a video entry. If video is not active, it drops mSpeedScript and reschedules
 * mVideoCheck: 800 ms later while the page is slow or still loading, at once otherwise. It
 * finishes the page load if video was entered.
 */
package com.mycompany.app.web;

class WebViewActivity$238 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$238 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean enterDone = activity.mVideoEntered;
        if (!activity.isVideoActive()) {
            activity.mSpeedScript = null;
            if (activity.mContentView != null) {
                // Pending checks are removed first, so only one stays queued.
                activity.mContentView.removeCallbacks(activity.mVideoCheck);
                if (activity.mLoadSlow || activity.isPageLoading()) {
                    activity.mContentView.postDelayed(activity.mVideoCheck, 800);
                } else {
                    activity.mContentView.post(activity.mVideoCheck);
                }
            }
        }

        if (enterDone) {
            activity.finishPageLoad();
        }
    }
}
