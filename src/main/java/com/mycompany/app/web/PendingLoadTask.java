package com.mycompany.app.web;

/**
 * Loads the queued pendingLoadUrl with pageExtra, then posts TtsStateTask to handle a pending page
 * open and speech resume.
 */
class PendingLoadTask implements Runnable {
    public final WebViewActivity activity;

    public PendingLoadTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        String url = this.activity.pendingLoadUrl;
        // Taken and cleared before the webView check, so the url is dropped when there is no view;
        // pageExtra then stays set.
        this.activity.pendingLoadUrl = null;
        if (this.activity.webView == null) {
            return;
        }
        this.activity.webView.loadWithExtra(url, this.activity.pageExtra);
        this.activity.pageExtra = null;
        if (this.activity.mainHandler == null) {
            return;
        }
        this.activity.mainHandler.post(new TtsStateTask(this.activity));
    }
}
