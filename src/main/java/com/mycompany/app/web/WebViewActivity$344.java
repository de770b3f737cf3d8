/*
 * Creates a shortcut from the pending mShort fields. Title, url and path are copied and then
 * cleared, while action and the run flag are only copied; createShortcut is called with the
 * copies.
 */
package com.mycompany.app.web;

class WebViewActivity$344 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$344(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String shortTitle = this.activity.mShortTitle;
        String shortUrl = this.activity.mShortUrl;
        boolean action = this.activity.mShortAction;
        String path = this.activity.mShortPath;
        boolean isRun = this.activity.mShortRun;
        this.activity.mShortTitle = null;
        this.activity.mShortUrl = null;
        this.activity.mShortPath = null;
        // mShortRunning turns false only after createShortcut returns.
        WebViewActivity.createShortcut(this.activity, shortTitle, shortUrl, action, path, isRun);
        this.activity.mShortRunning = false;
    }
}
