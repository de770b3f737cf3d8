/*
 * Reschedules the activity's auto-play runnable when auto-play is not running, then finishes
 * auto-play if a retry was flagged.
 */
package com.mycompany.app.web;

class WebControlsHideTask implements Runnable
{
    public final WebViewActivity activity;

    public WebControlsHideTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read before anything else, so the check at the end uses the flag as it stood when the
        // task started.
        boolean retry = this.activity.autoPlayRetry;
        if (!this.activity.isAutoPlaying()) {
            this.activity.autoPlayState = null;
            if (this.activity.webFrame != null) {
                // Removing first keeps at most one copy queued. It waits 800 ms while the page
                // loads or the activity is busy, and otherwise is posted at once.
                this.activity.webFrame.removeCallbacks(this.activity.autoPlayRunnable);
                if ((this.activity.pageLoading || this.activity.isBusy())) {
                    this.activity.webFrame.postDelayed(this.activity.autoPlayRunnable, 800L);
                } else {
                    this.activity.webFrame.post(this.activity.autoPlayRunnable);
                }
            }
        }
        if (retry) {
            this.activity.finishAutoPlay();
        }
    }
}
