/*
 * Forwards the result of adding a group tab from the tab sub view to
 * WebViewActivity.handleTabAdded, reaching the activity through the handler that created it.
 */
package com.mycompany.app.web;

class WebViewActivityTabBarSubAddResultListener implements WebViewActivity.TabAddListener {
    public final WebViewActivityTabBarSubHandler handler;

    public WebViewActivityTabBarSubAddResultListener(WebViewActivityTabBarSubHandler handler) {
        this.handler = handler;
    }

    @Override // WebViewActivity.TabAddListener
    public void onAdded(boolean stateChanged) {
        WebViewActivity.handleTabAdded(handler.activity, stateChanged);
    }
}
