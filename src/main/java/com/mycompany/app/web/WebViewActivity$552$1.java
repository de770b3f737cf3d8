/*
 * Runnable that hands the activity's pending URL and title to showDownUrl.
 */
package com.mycompany.app.web;

class WebViewActivity$552$1 implements Runnable {

    public final WebViewActivity$552 outer;

    public WebViewActivity$552$1(WebViewActivity$552 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        String url = outer.activity.pendingUrl;
        String title = outer.activity.pendingTitle;
        // The pending values are copied to locals and the fields nulled before showDownUrl runs,
        // so a later run reads null instead of reusing them.
        outer.activity.pendingUrl = null;
        outer.activity.pendingTitle = null;
        outer.activity.showDownUrl(url, title);
        outer.activity.previewBusy = false;
    }
}
