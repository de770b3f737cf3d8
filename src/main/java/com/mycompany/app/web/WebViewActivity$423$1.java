/*
 * Callback for the tab opened from the popup dialog's new-tab choice; it clears newTabReferer when
 * the tab has been added, whatever the outcome.
 */
package com.mycompany.app.web;

class WebViewActivity$423$1 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$423 outer;

    public WebViewActivity$423$1(WebViewActivity$423 outer) {
        this.outer = outer;
    }

    @Override
    public final void onTabAdded(boolean isOpen) {
        this.outer.activity.newTabReferer = null;
    }
}
