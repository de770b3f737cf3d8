/*
 * Releases the activity's mResumeLock flag when this posted task runs, reaching it through its
 * owner's activity.
 */
package com.mycompany.app.web;

class WebViewActivity$238$1 implements Runnable {

    public final WebViewActivity$238 owner;

    public WebViewActivity$238$1(final WebViewActivity$238 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.mResumeLock = false;
    }
}
