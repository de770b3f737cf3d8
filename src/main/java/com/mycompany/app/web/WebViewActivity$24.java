/*
 * Resets the activity's mClickLock flag to false each time this runnable executes.
 */
package com.mycompany.app.web;

class WebViewActivity$24 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$24(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mClickLock = false;
    }
}
