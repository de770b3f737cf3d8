/*
 * Runnable wrapper that calls WebViewActivity.handleBundle for the held activity when run.
 */
package com.mycompany.app.web;

class HandleBundleRunnable implements Runnable {
    final WebViewActivity activity;

    public HandleBundleRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity.handleBundle(activity);
    }
}
