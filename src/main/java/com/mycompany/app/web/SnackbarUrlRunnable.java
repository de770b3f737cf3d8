/*
 * Consumes mPendingLink by clearing the field and then trying the URL with
 * MainUtil.startAppIntent, keeping the result in mLinkOpened. When that fails, the URL moves to
 * mPendingUrl and PendingUrlRunnable is posted on mainHandler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class SnackbarUrlRunnable implements Runnable {

    public final WebViewActivity activity;

    public SnackbarUrlRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String homeUrl = this.activity.mPendingLink;
        this.activity.mPendingLink = null;
        this.activity.mLinkOpened = MainUtil.startAppIntent(this.activity, homeUrl);
        if (this.activity.mLinkOpened) {
            return;
        }
        this.activity.mPendingUrl = homeUrl;
        if (this.activity.mainHandler == null) {
            return;
        } else {
            this.activity.mainHandler.post(new PendingUrlRunnable(this.activity));
        }
    }
}
