/*
 * Tab-limit callback for the open-tab chain. It updates the tab count and posts
 * WebViewActivity$115$1 to load the page, whatever the limited flag says.
 */
package com.mycompany.app.web;

class WebViewActivity$115 implements WebViewActivity.TabLimitListener {
    public final WebViewActivity activity;

    public WebViewActivity$115(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabLimit(boolean limited) {
        this.activity.updateTabCount();
        if (this.activity.mainView == null) {
            return;
        }

        this.activity.mainView.post(new WebViewActivity$115$1(this));
    }
}
