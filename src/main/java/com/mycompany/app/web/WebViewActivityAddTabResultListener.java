/*
 * Forwards the outcome of a tab added from the add-tab control to WebViewActivity.handleTabAdded,
 * reaching the activity through the click listener that created it.
 */
package com.mycompany.app.web;

class WebViewActivityAddTabResultListener implements WebViewActivity.TabAddListener {
    public final WebViewActivityAddTabClickListener handler;

    public WebViewActivityAddTabResultListener(WebViewActivityAddTabClickListener handler) {
        this.handler = handler;
    }

    @Override // WebViewActivity.TabAddListener
    public void onAdded(boolean stateChanged) {
        WebViewActivity.handleTabAdded(handler.activity, stateChanged);
    }
}
