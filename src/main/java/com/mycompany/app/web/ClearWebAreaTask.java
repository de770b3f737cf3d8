/*
 * Tears down the web area overlay: it releases the view, removes it from the web body, clears the
 * area script and data fields, and drops the web view's touch listener.
 */
package com.mycompany.app.web;

class ClearWebAreaTask implements Runnable {

    private final WebViewActivity activity;

    public ClearWebAreaTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returning early makes a repeat run harmless once the overlay is gone.
        if (activity.webAreaView == null) {
            return;
        }
        activity.webAreaView.release();
        if (activity.webBody != null) {
            activity.webBody.removeView(activity.webAreaView);
        }
        activity.webAreaView = null;
        activity.areaTouchScript = null;
        activity.areaData = null;
        activity.areaExtra = null;
        if (activity.webView != null) {
            activity.webView.setOnTouchListener(null);
        }
    }
}
