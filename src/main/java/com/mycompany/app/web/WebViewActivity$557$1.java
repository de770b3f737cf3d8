/*
 * Runnable that hands the activity's pending preview URL and title to openDownUrl, then clears
 * previewPending.
 */
package com.mycompany.app.web;

class WebViewActivity$557$1 implements Runnable {
    public final WebViewActivity$557 parent;

    public WebViewActivity$557$1(WebViewActivity$557 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        String pageUrl = this.parent.activity.pendingPreviewUrl;
        String webTitle = this.parent.activity.pendingPreviewTitle;
        // The fields are nulled before opening, so the stored pair is used once while the locals
        // keep the values.
        this.parent.activity.pendingPreviewUrl = null;
        this.parent.activity.pendingPreviewTitle = null;
        this.parent.activity.openDownUrl(pageUrl, webTitle);
        this.parent.activity.previewPending = false;
    }
}
