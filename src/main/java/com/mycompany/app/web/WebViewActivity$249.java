/*
 * Resets the activity's mScrollLock flag to false each time this runnable executes.
 */
package com.mycompany.app.web;

class WebViewActivity$249 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$249(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mScrollLock = false;
    }
}
