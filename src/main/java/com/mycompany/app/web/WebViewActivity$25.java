/*
 * Resets the activity's mTouchLock flag to false each time this runnable executes.
 */
package com.mycompany.app.web;

class WebViewActivity$25 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$25(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mTouchLock = false;
    }
}
