/*
 * Finishes a tab change. It takes the pending tab-change listener and frame off the activity and
 * reapplies the current tab. It then moves the listener and frame into the tab-shown slots and
 * posts WebViewActivity$160 to the main view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$159$1 implements Runnable {
    public final WebViewActivity$159 parent;

    public WebViewActivity$159$1(WebViewActivity$159 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.parent.activity;
        WebViewActivity.PrevPageListener prevPageListener = webViewActivity.tabChangeListener;
        WebNestFrame webNestFrame = webViewActivity.tabChangeFrame;
        // Both pending fields are cleared before setCurrentTab runs, so that call runs with no
        // pending listener or frame set. The saved values go into the shown fields only
        // afterwards.
        webViewActivity.tabChangeListener = null;
        webViewActivity.tabChangeFrame = null;
        webViewActivity.setCurrentTab(webViewActivity.currentTab);
        webViewActivity.tabShownListener = prevPageListener;
        webViewActivity.tabShownFrame = webNestFrame;
        View view = webViewActivity.mainView;
        // With no main view, $160 is skipped but the shown fields stay set.
        if (view != null) {
            view.post(new WebViewActivity$160(webViewActivity));
        }
    }
}
