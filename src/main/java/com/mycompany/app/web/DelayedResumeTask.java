package com.mycompany.app.web;

/**
 * Resumes text-to-speech with true; TtsStateTask posts this on a 200 ms delay.
 */
class DelayedResumeTask implements Runnable {
    public final WebViewActivity activity;

    public DelayedResumeTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        this.activity.resumeTts(true);
    }
}
