/*
 * Runs on the main handler once the cover is in place. If the web view still exists, it records
 * its scroll offset and starts a scroll capture whose completion triggers the next capture.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$375$1$1$1$1 implements Runnable {
    public final WebViewActivity$375$1$1$1 outer;

    public WebViewActivity$375$1$1$1$1(WebViewActivity$375$1$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.outer.outer.outer.outer.activity;
        View view = activity.webView;
        if (view != null) {
            activity.captureScrollY = view.getScrollY();
            activity.webCoord.startScrollCapture(activity.webView, activity.scrollMemory, new WebViewActivity$375$1$1$1$1$1(this));
        }
    }
}
