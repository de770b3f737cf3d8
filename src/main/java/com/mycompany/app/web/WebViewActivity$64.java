/*
 * Updates the activity's WebView and reapplies the saved scroll position when keep-scroll is on
 * and scrolling is not locked. It then posts the restore check to the main handler.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$64 implements Runnable {
    public final WebViewActivity this$0;

    public WebViewActivity$64(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }

    @Override
    public final void run() {
        if (this.this$0.webView != null) {
            WebViewActivity.updateWebView(this.this$0);
            if (!this.this$0.mScrollLocked) {
                // webView is checked again because updateWebView ran in between.
                if (PrefWeb.mKeepScroll && this.this$0.webView != null) {
                    this.this$0.webView.setScrollPos(this.this$0.mSavedScrollX, this.this$0.mSavedScrollY, true);
                }
            }
            if (this.this$0.mainHandler != null) {
                // The post runs the restore check in a later main-thread message, after this one
                // finishes.
                this.this$0.mainHandler.post(new WebViewActivity$64$1(this));
            }
        }
    }
}
