/*
 * First step of a chain of posted runnables that replaces the current web view with a new tab
 * page. It takes the pending newTab* request, computes where the new page goes, records the old
 * view's desk mode and tab colors, and clears the old view's clients. It then copies everything
 * into the step2* fields and posts WebViewActivity$104 on mainView. Each later step reads its
 * predecessor's fields and writes the next set, so the steps must run in this order.
 */
package com.mycompany.app.web;

class WebViewActivity$103 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$103(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.newTabUrl;
        String extra = this.activity.newTabExtra;
        boolean useUtil = this.activity.newTabUtil;
        // The URL and extra are cleared as soon as they are read, so the same request cannot be
        // consumed twice; the boolean flag keeps its value.
        this.activity.newTabUrl = null;
        this.activity.newTabExtra = null;
        // With no frame there is nowhere to add the page, so the request is cancelled and
        // newTabRunning is released.
        if (this.activity.webFrame == null) {
            this.activity.cancelNewTab();
            this.activity.newTabRunning = false;
        } else {
            // The new page goes right after the current one, and its pageId is looked up for that
            // slot; for example, current index 2 gives index 3.
            int index = this.activity.webFrame.getPageIndex() + 1;
            int pageId = this.activity.webFrame.getPageId(index);
            // These defaults are used when there is no current web view: desk mode off and both
            // colors 0.
            boolean deskMode = false;
            int backColor = 0;
            int textColor = 0;
            if (this.activity.webView != null) {
                deskMode = this.activity.webView.deskMode;
                backColor = this.activity.getTabBackColor();
                textColor = this.activity.getTabTextColor();
                // In secret mode the old view's quickView is marked to skip saving.
                if (this.activity.secretMode && this.activity.webView.quickView != null) {
                    this.activity.webView.quickView.skipSave = true;
                }

                // Detach the old view before it is replaced
                this.activity.webView.setWebViewClient(null);
                this.activity.webView.setWebChromeClient(null);
                this.activity.webView.setDownloadListener(null);
                // WebViewActivity$109 reads oldViewDetached and skips removeOldPage when it is
                // set.
                this.activity.oldViewDetached = true;
                this.activity.oldViewSecret = this.activity.secretMode;
            }

            this.activity.step2Url = url;
            this.activity.step2Extra = extra;
            this.activity.step2Util = useUtil;
            this.activity.step2Index = index;
            this.activity.step2PageId = pageId;
            this.activity.step2DeskMode = deskMode;
            this.activity.step2BackColor = backColor;
            this.activity.step2TextColor = textColor;
            // If mainView is gone, the chain stops here with the step2* fields filled.
            if (this.activity.mainView == null) {
                return;
            }

            this.activity.mainView.post(new WebViewActivity$104(this.activity));
        }
    }
}
