/*
 * Finishes the slide that WebViewActivity$151 started. It takes and clears slideTab and
 * slideListener, ends the slide with slideEnd(2, true), then switches to the saved tab through
 * changeTab.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$152 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$152(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTabAdapter.WebTabItem nextTab = this.activity.slideTab;
        WebViewActivity.PrevPageListener pageListener = this.activity.slideListener;
        this.activity.slideTab = null;
        this.activity.slideListener = null;
        this.activity.slideEnd(2, true);
        // In popup mode, the page is closed with window.close() after isClosing is set, and no tab
        // switch happens.
        if (this.activity.popupMode != 0) {
            this.activity.webView.isClosing = true;
            MainUtil.runJs(this.activity.webView, "window.close();", false);
            if (pageListener != null) {
                pageListener.onPageDone();
            }
            this.activity.prevRunning = false;
            return;
        }
        this.activity.changeTab(nextTab, pageListener);
    }
}
