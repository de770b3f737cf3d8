/*
 * Runs a page load that the activity queued in its load* fields. It takes local copies first, then
 * clears the frame, path and listener fields. With no frame and no invalid mark, it loads the path
 * into the current webView with a referer. Otherwise it applies the path to the existing page.
 * Either way it copies the flags into the add* fields and posts WebViewActivity$101 on mainView.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class WebViewActivity$100$1$1 implements Runnable {
    public final WebViewActivity$100$1 this$2;

    public WebViewActivity$100$1$1(WebViewActivity$100$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        WebViewActivity this$0 = this.this$2.this$1.activity;
        WebNestFrame pageFrame = this$0.loadFrame;
        String path = this$0.loadPath;
        boolean fromTap = this$0.loadFromTap;
        boolean fromInput = this$0.loadFromInput;
        boolean fromHome = this$0.loadFromHome;
        WebViewActivity.TabAddListener tabAddListener = this$0.loadTabListener;
        boolean hasInvalid = this$0.loadHasInvalid;
        // Only the object fields are cleared; the boolean load flags keep their values until the
        // next request overwrites them.
        this$0.loadFrame = null;
        this$0.loadPath = null;
        this$0.loadTabListener = null;
        // A tap also wipes the page fields before the fresh load, so the old URL and title never
        // carry over.
        if (pageFrame == null && !hasInvalid) {
            if (fromTap) {
                this$0.currentUrl = null;
                this$0.quickPage = false;
                this$0.currentTitle = null;
                this$0.lastReferer = null;
                this$0.pageLoaded = false;
                this$0.setPageState(null);
                this$0.pageExtraSet = false;
                this$0.pageExtra = null;
            }
            if (this$0.webView != null) {
                // A pending referer is used once and wins; when it is empty, currentUrl becomes
                // the referer, which is null right after a tap reset.
                String rawUrl = this$0.pendingReferer;
                this$0.pendingReferer = null;
                if (TextUtils.isEmpty(rawUrl)) {
                    rawUrl = this$0.currentUrl;
                }
                String url = this$0.webView.fixUrl(path, false);
                this$0.applyPageUrl(url, false, true);
                this$0.lastReferer = rawUrl;
                this$0.webView.loadUrlReferer(url, rawUrl);
            }
        } else {
            // Only an exact about:blank path gives false here; a null path gives true.
            this$0.hasPageUrl = !"about:blank".equals(path);
            this$0.applyPageUrl(path, true, true);
            this$0.updatePageState(true);
        }
        this$0.addFromInput = fromInput;
        this$0.addFromHome = fromHome;
        this$0.addTabListener = tabAddListener;
        this$0.addHasInvalid = hasInvalid;
        View dispatchRoot = this$0.mainView;
        if (dispatchRoot != null) {
            dispatchRoot.post(new WebViewActivity$101(this$0));
        }
    }
}
