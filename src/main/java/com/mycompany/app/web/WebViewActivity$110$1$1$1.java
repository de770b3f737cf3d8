/*
 * Loads a page staged in the activity's loadPage fields into the current web view, or, when the
 * view is reused, only refreshes the URL text, page and bar. It then records the top and bottom
 * values as doneTop and doneBottom and posts WebViewActivity$111.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$110$1$1$1 implements Runnable {
    public final WebViewActivity$110$1$1 parent;

    public WebViewActivity$110$1$1$1(WebViewActivity$110$1$1 webViewActivity$110$1$1) {
        this.parent = webViewActivity$110$1$1;
    }

    public void run() {
        String url = this.parent.parent.parent.activity.loadPageUrl;
        String referer = this.parent.parent.parent.activity.loadPageReferer;
        boolean custom = this.parent.parent.parent.activity.loadPageCustom;
        int top = this.parent.parent.parent.activity.loadPageTop;
        int bottom = this.parent.parent.parent.activity.loadPageBottom;
        boolean reused = this.parent.parent.parent.activity.loadPageReused;
        // Only URL and referer are nulled; the other loadPage fields are primitives and are left
        // as they are.
        this.parent.parent.parent.activity.loadPageUrl = null;
        this.parent.parent.parent.activity.loadPageReferer = null;
        // With no frame or view, newPageBusy is reset to false and nothing further runs, so the
        // flag is not left set.
        if (this.parent.parent.parent.activity.webFrame == null || this.parent.parent.parent.activity.webView == null) {
            this.parent.parent.parent.activity.newPageBusy = false;
            return;
        }
        // A reused view already holds the page, so no load is started and the raw url is shown as
        // is.
        if (reused) {
            this.parent.parent.parent.activity.hasPage = !"about:blank".equals(url);
            this.parent.parent.parent.activity.setUrlText(url, false, true);
            this.parent.parent.parent.activity.updatePage(true);
            this.parent.parent.parent.activity.updateBar(true);
        } else {
            // getLoadUrl resolves the request URL before it is shown and loaded.
            String loadUrl = this.parent.parent.parent.activity.webView.getLoadUrl(url, false);
            this.parent.parent.parent.activity.setUrlText(loadUrl, false, true);
            // Custom loads go through MainUtil.loadWebUrl and leave loadReferer unchanged; the
            // other path records the referer before loading.
            if (custom) {
                MainUtil.loadWebUrl(this.parent.parent.parent.activity.webView, loadUrl, referer);
            } else {
                this.parent.parent.parent.activity.loadReferer = referer;
                this.parent.parent.parent.activity.webView.loadUrlReferer(loadUrl, referer);
            }
        }
        this.parent.parent.parent.activity.doneTop = top;
        this.parent.parent.parent.activity.doneBottom = bottom;
        if (this.parent.parent.parent.activity.baseView == null) {
            return;
        }
        this.parent.parent.parent.activity.baseView.post(new WebViewActivity$111(this.parent.parent.parent.activity));
    }
}
