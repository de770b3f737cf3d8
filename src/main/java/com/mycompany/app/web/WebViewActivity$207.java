/*
 * Consumes a pending JS bridge request: takes jsWebView and jsUrl, clears both fields, then adds
 * or removes the "android" interface on that view.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.webkit.WebView;

class WebViewActivity$207 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$207(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        WebView webView = activity.jsWebView;
        String url = activity.jsUrl;
        activity.jsWebView = null;
        activity.jsUrl = null;
        if (webView == null) {
            return;
        }
        // No JS bridge on plain http pages
        if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
            webView.removeJavascriptInterface("android");
        } else {
            webView.addJavascriptInterface(activity.new WebAppInterface(), "android");
        }
    }
}
