/*
 * Runnable wrapper that lets the held activity's applyBundle call be posted and run later.
 */
package com.mycompany.app.web;

class ApplyBundleRunnable implements Runnable {
    final WebViewActivity activity;

    public ApplyBundleRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyBundle();
    }
}
