/*
 * First step of the restart chain. It only posts HttpAuthClearRunnable on mainHandler, and does
 * nothing when there is no handler.
 */
package com.mycompany.app.web;

class HttpAuthClearTask implements Runnable {
    public final WebViewActivity activity;

    public HttpAuthClearTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mainHandler == null) return;
        activity.mainHandler.post(new HttpAuthClearRunnable(this));
    }
}
