package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

/**
 * Runs after a pending load: it opens the home page if asked and, with automatic speech on,
 * resumes speech 200 ms later.
 */
class TtsStateTask implements Runnable {
    public final WebViewActivity activity;

    public TtsStateTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        // Returning here leaves both pending flags set.
        if (this.activity.webView == null) {
            return;
        }
        if (this.activity.pendingOpen) {
            this.activity.openPage(null, WebViewActivity.getHomeUrl(), false, null);
        }
        if (this.activity.pendingTts) {
            if (PrefTts.mTtsAuto && this.activity.controlView != null) {
                this.activity.controlView.postDelayed(new DelayedResumeTask(this.activity), 200);
            }
        }
        // Both flags are cleared whether or not the open or the resume ran, so a skipped resume is
        // not retried.
        this.activity.pendingOpen = false;
        this.activity.pendingTts = false;
    }
}
