/*
 * Ends a page swap. It reads the URL and scroll values stored in the activity's url* fields, then
 * either reapplies and refreshes the page or loads it fresh. It records the scroll to restore and
 * posts WebViewActivity$110 on mainView. When webFrame or webView is null, it clears swapRunning
 * instead.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$109$1$1$1 implements Runnable {
    public final WebViewActivity$109$1$1 this$3;

    public WebViewActivity$109$1$1$1(WebViewActivity$109$1$1 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public void run() {
        WebViewActivity nest = this.this$3.this$2.this$1.activity;
        String audioUrl = nest.urlAudioUrl;
        String selectedUrl = nest.urlSelectedUrl;
        boolean showInOverlay = nest.urlShowInOverlay;
        int scrollX = nest.urlScrollX;
        int scrollY = nest.urlScrollY;
        boolean reuseWebView = nest.urlReuse;

        // Only the two strings are consumed here; the reuse, overlay and scroll fields stay set.
        nest.urlAudioUrl = null;
        nest.urlSelectedUrl = null;

        if (nest.webFrame != null) {
            WebNestView view = nest.webView;
            if (view != null) {
                // Reuse keeps the loaded page and only reapplies the URL; otherwise the URL is
                // fixed and loaded, through MainUtil in overlay mode or directly with the selected
                // URL as referer.
                if (reuseWebView) {
                    nest.hasPageUrl = !"about:blank".equals(audioUrl);
                    nest.applyPageUrl(audioUrl, false, true);
                    nest.updatePageState(true);
                    nest.refreshPage(true);
                } else {
                    String url = view.fixUrl(audioUrl, false);
                    nest.applyPageUrl(url, false, true);
                    if (showInOverlay) {
                        MainUtil.loadWebUrl(nest.webView, url, selectedUrl);
                    } else {
                        nest.lastReferer = selectedUrl;
                        nest.webView.loadUrlReferer(url, selectedUrl);
                    }
                }

                nest.finishScrollX = scrollX;
                nest.finishScrollY = scrollY;

                View rootView = nest.mainView;
                if (rootView == null) {
                    return;
                }
                rootView.post(new WebViewActivity$110(nest));
                return;
            }
        }
        // Reached only when webFrame or webView is null; both returns above leave swapRunning
        // unchanged.
        nest.swapRunning = false;
    }
}
