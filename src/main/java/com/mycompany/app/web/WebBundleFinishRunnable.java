/*
 * Closes the activity once the tab state has been saved; WebBundleCallback posts it to the
 * handler.
 */
package com.mycompany.app.web;

class WebBundleFinishRunnable implements Runnable {
    public final WebBundleCallback listener;
    public WebBundleFinishRunnable(WebBundleCallback listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        WebViewActivity activity = listener.activity;
        activity.closeActivity();
    }
}
