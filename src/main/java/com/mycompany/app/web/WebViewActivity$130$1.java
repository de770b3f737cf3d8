/*
 * This posted step loads the activity's current tab and passes a listener that finishes the tab
 * change once the tab view is ready.
 */
package com.mycompany.app.web;

class WebViewActivity$130$1 implements Runnable {
    public final WebViewActivity$130 parent;

    public WebViewActivity$130$1(WebViewActivity$130 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.parent.activity;
        WebViewActivity.TabViewListener listener = new WebViewActivity$130$1$1(this);
        activity.loadCurrentTab(listener);
    }
}
