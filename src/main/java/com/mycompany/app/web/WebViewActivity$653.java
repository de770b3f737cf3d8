/*
 * Runnable that, when run, passes its activity to the static WebViewActivity.handleBundleSaved.
 */
package com.mycompany.app.web;

class WebViewActivity$653 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$653(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override   // Runnable
    public final void run() {
        WebViewActivity.handleBundleSaved(activity);
    }
}
