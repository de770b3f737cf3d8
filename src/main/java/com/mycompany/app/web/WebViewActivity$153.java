/*
 * Handles a pending tab close. It takes isCloseTab and closeListener and clears both. With no tab
 * or no webView, it only calls onPageDone and clears prevRunning. Otherwise it closes the page,
 * stops loading and sets the closing state.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$153 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$153(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTabAdapter.WebTabItem nextTab = this.activity.isCloseTab;
        WebViewActivity.PrevPageListener pageListener = this.activity.closeListener;
        this.activity.isCloseTab = null;
        // closeListener is set again below only when the close goes ahead, so both early endings
        // leave it null.
        this.activity.closeListener = null;
        if (nextTab == null) {
            if (pageListener != null) {
                pageListener.onPageDone();
            }
            this.activity.prevRunning = false;
        } else if (this.activity.webView == null) {
            if (pageListener != null) {
                pageListener.onPageDone();
            }
            this.activity.prevRunning = false;
        } else {
            // isClosing is set before window.close() runs in the page. The switch continues in
            // WebViewActivity$154 using closeItem and closeListener.
            this.activity.webView.isClosing = true;
            MainUtil.runJs(this.activity.webView, "window.close();", false);
            this.activity.stopWebLoad();
            this.activity.setClosing(true);
            this.activity.closeItem = nextTab;
            this.activity.closeListener = pageListener;
            if (this.activity.mainView != null) {
                this.activity.mainView.post(new WebViewActivity$154(this.activity));
            }
        }
    }
}
