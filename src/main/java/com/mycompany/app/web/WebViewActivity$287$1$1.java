package com.mycompany.app.web;

import android.view.View;

/**
 * Attaches the popup view as type 2 and installs its clients.
 */
class WebViewActivity$287$1$1 implements Runnable {
    public final WebViewActivity$287$1 parent;

    public WebViewActivity$287$1$1(WebViewActivity$287$1 webViewActivity$287$1) {
        this.parent = webViewActivity$287$1;
    }

    @Override
    public final void run() {
        WebViewActivity$287 webViewActivity$287 = this.parent.parent;
        WebViewActivity webViewActivity = webViewActivity$287.activity;
        webViewActivity.attachWebView(null, webViewActivity.mPopupView, 2);
        try {
            WebViewActivity webViewActivity2 = webViewActivity$287.activity;
            if (webViewActivity2.mPopupView != null) {
                // Clients are set before the transport message is sent, so the popup's first load
                // already goes through them.
                webViewActivity2.mPopupView.setWebViewClient(new WebViewActivity$288(webViewActivity2));
                WebViewActivity webViewActivity3 = webViewActivity$287.activity;
                webViewActivity3.mPopupView.setWebChromeClient(new WebViewActivity$289(webViewActivity3));
                WebViewActivity webViewActivity4 = webViewActivity$287.activity;
                webViewActivity4.mPopupView.setDownloadListener(new WebViewActivity$146(webViewActivity4));
            }
        } catch (Exception unused) {
        }
        View view = webViewActivity$287.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$287$1$1$1(this));
    }
}
