/*
 * Callback for the tab opened from the popup snackbar action: once addNewTab reports back, it
 * clears newTabReferer whatever the result, so the referer applies only to that tab.
 */
package com.mycompany.app.web;

class WebViewActivity$422$1 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$422 outer;

    public WebViewActivity$422$1(WebViewActivity$422 outer) {
        this.outer = outer;
    }

    @Override
    public final void onTabAdded(boolean result) {
        this.outer.activity.newTabReferer = null;
    }
}
