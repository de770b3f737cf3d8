/*
 * Clears the tab state, then drops isClearing, so the flag turns false only after clearTabState
 * has returned.
 */
package com.mycompany.app.web;

class WebViewActivity$164 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$164(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.clearTabState();
        this.activity.isClearing = false;
    }
}
