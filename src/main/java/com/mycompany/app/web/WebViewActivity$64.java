package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$64 implements Runnable {
    public final WebViewActivity this$0;

    public WebViewActivity$64(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }

    @Override
    public final void run() {
        if (this.this$0.mWebView != null) {
            WebViewActivity.updateWebView(this.this$0);
            // The saved position is applied only when scrolling is not locked and the keep-scroll
            // preference is on.
            if (!this.this$0.mScrollLocked) {
                if (PrefWeb.mKeepScroll && this.this$0.mWebView != null) {
                    this.this$0.mWebView.setScrollPos(this.this$0.mSavedScrollX, this.this$0.mSavedScrollY, true);
                }
            }
            if (this.this$0.mHandler != null) {
                // The restore check is posted so it runs after this update and the scroll position
                // have been applied.
                this.this$0.mHandler.post(new WebViewActivity$64$1(this));
            }
        }
    }
}
