/*
 * First step of a chain of posted runnables that closes a tab's page one stage per frame. It
 * consumes the closeItem/closeListener hand-off. When both an item and a web view exist, it winds
 * the page down and passes the pair on through detachItem/detachListener to WebViewActivity$155.
 * Otherwise it ends the back action at once.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$154 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$154(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final WebViewActivity webViewActivity = this.activity;
        final WebTabAdapter.WebTabItem webTabItem = webViewActivity.closeItem;
        final WebViewActivity.PrevPageListener prevPageListener = webViewActivity.closeListener;
        // The fields are cleared right after reading so each hand-off is used once. A second run
        // finds both null and only clears backRunning.
        webViewActivity.closeItem = null;
        webViewActivity.closeListener = null;
        if (webTabItem != null) {
            WebNestView webNestView = webViewActivity.webView;
            if (webNestView != null) {
                // The view is flagged as closing before its page runs window.close() and before it
                // is stopped and hidden.
                webNestView.closing = true;
                MainUtil.runJs(webNestView, "window.close();", false);
                webViewActivity.stopWebView();
                webViewActivity.hideWebView(true);
                webViewActivity.detachItem = webTabItem;
                webViewActivity.detachListener = prevPageListener;
                View view = webViewActivity.mainView;
                if (view == null) {
                    return;
                }
                view.post(new WebViewActivity$155(webViewActivity));
                return;
            }
        }
        if (prevPageListener != null) {
            prevPageListener.onPrevPage();
        }
        webViewActivity.backRunning = false;
    }
}
