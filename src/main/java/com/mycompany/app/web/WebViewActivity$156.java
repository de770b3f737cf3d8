/*
 * Third stage of the tab-close chain. It consumes destroyItem/destroyListener set by
 * WebViewActivity$155, destroys the web view through the static destroyWebView, and forwards the
 * pair as backItem/backListener to WebViewActivity$157.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$156 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$156(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebTabAdapter.WebTabItem webTabItem = webViewActivity.destroyItem;
        WebViewActivity.PrevPageListener prevPageListener = webViewActivity.destroyListener;
        webViewActivity.destroyItem = null;
        webViewActivity.destroyListener = null;
        // This is the same early exit as the detach stage: with no item or no frame, the listener
        // is notified and backRunning is cleared instead of destroying anything.
        if (webTabItem == null || webViewActivity.webFrame == null) {
            if (prevPageListener != null) {
                prevPageListener.onPrevPage();
            }
            webViewActivity.backRunning = false;
            return;
        }
        WebViewActivity.destroyWebView(webViewActivity.webView);
        webViewActivity.backItem = webTabItem;
        webViewActivity.backListener = prevPageListener;
        View view = webViewActivity.mainView;
        if (view != null) {
            view.post(new WebViewActivity$157(webViewActivity));
        }
    }
}
