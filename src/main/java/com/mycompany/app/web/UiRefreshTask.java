package com.mycompany.app.web;

/**
 * Ends the style pass with finishStyle after TextZoomTask has changed the text zoom.
 */
class UiRefreshTask implements Runnable {
    public final WebViewActivity activity;

    public UiRefreshTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        this.activity.finishStyle();
    }
}
