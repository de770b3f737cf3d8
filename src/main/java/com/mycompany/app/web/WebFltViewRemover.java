package com.mycompany.app.web;

/**
 * Takes the floating password button down: releases it, removes it from the main layout and clears
 * the field, so that WebFltViewCreator can build it again.
 */
class WebFltViewRemover implements Runnable {
    public final WebViewActivity activity;
    public WebFltViewRemover(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (activity.passFltView != null) {
            activity.passFltView.release();
            if (activity.mainLayout != null) {
                activity.mainLayout.removeView(activity.passFltView);
            }
            activity.passFltView = null;
        }
    }
}
