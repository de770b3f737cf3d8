/*
 * Second step of the restore: if a restore is pending and not skipped, it focuses the WebView,
 * restores the scroll position and records the outcome in mRestored.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$64$1 implements Runnable {
    public final WebViewActivity$64 this$1;

    public WebViewActivity$64$1(WebViewActivity$64 webViewActivity$64) {
        this.this$1 = webViewActivity$64;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.this$1.this$0;
        boolean z = false;
        if (this.this$1.this$0.mRestorePending && !this.this$1.this$0.mRestoreSkipped) {
            MainUtil.setWebFocus(this.this$1.this$0.webView);
            z = this.this$1.this$0.restoreScroll();
        }
        webViewActivity.mRestored = z;
        // Any false outcome, including the case where no restore was pending, calls
        // onRestoreFailed.
        if (!this.this$1.this$0.mRestored) {
            this.this$1.this$0.onRestoreFailed();
        }
    }
}
