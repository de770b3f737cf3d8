/*
 * Hides the translation loading indicator, then restarts translation from scratch if the page URL
 * no longer matches mTransUrl. If the URL still matches and a retry was requested, it clears the
 * flag and starts translation again on the same page.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$407 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$407(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        this.this$0.showTransLoad(false);
        if (!MainUtil.isSameUrl(this.this$0.mTransUrl, this.this$0.pageUrl)) {
            this.this$0.resetTransView();
            WebViewActivity.restartTrans(this.this$0);
            return;
        }
        if (this.this$0.mTransRetry) {
            // The flag is cleared before startTrans, so each request causes one retry.
            this.this$0.mTransRetry = false;
            this.this$0.resetTransView();
            this.this$0.startTrans();
        }
    }
}
