/*
 * Runnable that stops the activity's current download view; when there is no download view it does
 * nothing.
 */
package com.mycompany.app.web;

class WebViewActivity$264 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$264(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.downloadView != null) {
            this.activity.downloadView.stopDownload();
        }
    }
}
