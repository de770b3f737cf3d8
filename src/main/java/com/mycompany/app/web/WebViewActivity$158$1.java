/*
 * Runs inside WebViewActivity$158 and moves the switch hand-off on. It reads and clears
 * switchListener/switchFrame, selects the tab at tabIndex, and stores the pair as
 * tabListener/tabFrame for WebViewActivity$159, which is posted on mainView.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$158$1 implements Runnable {
    public final WebViewActivity$158 parent;

    public WebViewActivity$158$1(WebViewActivity$158 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.parent.activity;
        WebViewActivity.PrevPageListener prevPageListener = webViewActivity.switchListener;
        WebNestFrame webNestFrame = webViewActivity.switchFrame;
        webViewActivity.switchListener = null;
        webViewActivity.switchFrame = null;
        webViewActivity.selectTab(webViewActivity.tabIndex);
        webViewActivity.tabListener = prevPageListener;
        webViewActivity.tabFrame = webNestFrame;
        View view = webViewActivity.mainView;
        // If mainView is null, tabListener and tabFrame stay set, but no later stage is posted to
        // read them.
        if (view != null) {
            view.post(new WebViewActivity$159(webViewActivity));
        }
    }
}
