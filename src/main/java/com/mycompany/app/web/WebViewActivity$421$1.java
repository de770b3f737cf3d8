/*
 * Callback run after a tab add attempt; it resets the activity's stored new-tab title.
 */
package com.mycompany.app.web;

class WebViewActivity$421$1 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$421 popupListener;

    public WebViewActivity$421$1(WebViewActivity$421 popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public final void onTabAdded(boolean added) {
        // Cleared whatever the added flag says.
        this.popupListener.activity.newTabTitle = null;
    }
}
