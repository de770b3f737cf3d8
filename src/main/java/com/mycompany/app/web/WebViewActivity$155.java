/*
 * Second stage of the tab-close chain. It consumes the detachItem/detachListener hand-off from
 * WebViewActivity$154, detaches the web view, and passes the pair on through
 * destroyItem/destroyListener to WebViewActivity$156 on a later posted frame.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$155 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$155(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebTabAdapter.WebTabItem webTabItem = webViewActivity.detachItem;
        WebViewActivity.PrevPageListener prevPageListener = webViewActivity.detachListener;
        webViewActivity.detachItem = null;
        webViewActivity.detachListener = null;
        // If the item is gone or the frame was already dropped, the chain stops here. The listener
        // still gets onPrevPage, and backRunning is cleared so a later back action can start.
        if (webTabItem == null || webViewActivity.webFrame == null) {
            if (prevPageListener != null) {
                prevPageListener.onPrevPage();
            }
            webViewActivity.backRunning = false;
            return;
        }
        WebViewActivity.detachWebView(webViewActivity.webView);
        webViewActivity.destroyItem = webTabItem;
        webViewActivity.destroyListener = prevPageListener;
        View view = webViewActivity.mainView;
        if (view != null) {
            view.post(new WebViewActivity$156(webViewActivity));
        }
    }
}
