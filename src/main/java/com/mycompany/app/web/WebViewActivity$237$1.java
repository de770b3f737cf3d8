/*
 * Clears the activity's mResumeLock flag when run, reaching the activity through the owning task.
 */
package com.mycompany.app.web;

class WebViewActivity$237$1 implements Runnable {

    public final WebViewActivity$237 owner;

    public WebViewActivity$237$1(final WebViewActivity$237 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.mResumeLock = false;
    }
}
