/*
 * Performs the load step of adding a tab: it reads and clears the load-tab fields staged by the
 * previous step, then either starts a fresh page load or shows the page that a frame or restore
 * already carries. A fresh load can first reset page state, then loads the resolved URL with a
 * referer. Afterward it stages the show-tab fields and posts WebViewActivity$102 to continue.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebViewActivity$101$1$1 implements Runnable {
    public final WebViewActivity$101$1 parent;

    public WebViewActivity$101$1$1(WebViewActivity$101$1 webViewActivity$101$1) {
        this.parent = webViewActivity$101$1;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebNestFrame webNestFrame = this.parent.parent.activity.loadTabFrame;
        String url = this.parent.parent.activity.loadTabUrl;
        boolean reset = this.parent.parent.activity.loadTabReset;
        boolean keep = this.parent.parent.activity.loadTabKeep;
        boolean init = this.parent.parent.activity.loadTabInit;
        WebViewActivity.TabAddListener tabAddListener = this.parent.parent.activity.loadTabListener;
        boolean restore = this.parent.parent.activity.loadTabRestore;
        // Only the references are nulled here; the boolean load flags keep their values.
        this.parent.parent.activity.loadTabFrame = null;
        this.parent.parent.activity.loadTabUrl = null;
        this.parent.parent.activity.loadTabListener = null;
        // A fresh load happens only when no frame was handed over and this is not a restore;
        // otherwise the existing content is displayed through the else branch.
        if (webNestFrame == null && !restore) {
            // Reset clears the page URL, title, referer and check state so the new tab does not
            // inherit them from the previous page.
            if (reset) {
                this.parent.parent.activity.pageUrl = null;
                this.parent.parent.activity.quickMode = false;
                this.parent.parent.activity.pageTitle = null;
                this.parent.parent.activity.loadReferer = null;
                this.parent.parent.activity.pageChanged = false;
                this.parent.parent.activity.setPageInfo(null);
                this.parent.parent.activity.pageChecked = false;
                this.parent.parent.activity.checkedUrl = null;
            }
            if (this.parent.parent.activity.webView != null) {
                // nextReferer is used once and cleared; when it is null or empty the current
                // pageUrl is used instead, which after a reset is null.
                String referer = this.parent.parent.activity.nextReferer;
                this.parent.parent.activity.nextReferer = null;
                if (TextUtils.isEmpty(referer)) {
                    referer = this.parent.parent.activity.pageUrl;
                }
                // The URL shown and loaded is the one returned by getLoadUrl, not the raw request
                // URL, and loadReferer records the referer that is sent.
                String loadUrl = this.parent.parent.activity.webView.getLoadUrl(url, false);
                this.parent.parent.activity.setUrlText(loadUrl, false, true);
                this.parent.parent.activity.loadReferer = referer;
                this.parent.parent.activity.webView.loadUrlReferer(loadUrl, referer);
            }
        } else {
            // hasPage is false only for exactly about:blank; a null url gives true because the
            // literal is the receiver of equals.
            this.parent.parent.activity.hasPage = !"about:blank".equals(url);
            this.parent.parent.activity.setUrlText(url, true, true);
            this.parent.parent.activity.updatePage(true);
        }
        this.parent.parent.activity.showTabKeep = keep;
        this.parent.parent.activity.showTabInit = init;
        this.parent.parent.activity.showTabListener = tabAddListener;
        this.parent.parent.activity.showTabRestore = restore;
        // Without baseView the show-tab fields are set but WebViewActivity$102 never runs.
        if (this.parent.parent.activity.baseView == null) {
            return;
        }
        this.parent.parent.activity.baseView.post(new WebViewActivity$102(this.parent.parent.activity));
    }
}
