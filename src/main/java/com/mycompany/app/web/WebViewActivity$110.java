/*
 * WebViewClient whose only override passes a crashed or killed renderer to
 * MainUtil.handleRenderGone.
 */
package com.mycompany.app.web;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$110 extends WebViewClient {
    public WebViewActivity$110() {
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        MainUtil.handleRenderGone(webView, detail);
        // Returning true tells WebView the loss was handled, so the app process is not terminated
        // along with the renderer.
        return true;
    }
}
