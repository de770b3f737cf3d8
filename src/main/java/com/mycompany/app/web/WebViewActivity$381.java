/*
 * Puts the web view back at the vertical offset in restoreScrollY, with x set to 0.
 */
package com.mycompany.app.web;

class WebViewActivity$381 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$381(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        int scrollY = this.activity.restoreScrollY;
        if (this.activity.webView == null) {
            return;
        }
        // Scrolling is skipped when the view is already at that offset.
        if (scrollY != this.activity.webView.getScrollY()) {
            this.activity.webView.scrollTo(0, scrollY);
        }
    }
}
