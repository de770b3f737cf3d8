/*
 * Download listener that forwards each WebView download request to WebViewActivity.startDownload
 * with the owning activity, dropping the user agent and passing true as the final flag.
 */
package com.mycompany.app.web;

import android.webkit.DownloadListener;

class WebViewActivity$138$1$1 implements DownloadListener {
    public final WebViewActivity$138$1 parent;

    public WebViewActivity$138$1$1(WebViewActivity$138$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        WebViewActivity.startDownload(this.parent.parent.activity, url, contentDisposition, mimetype, contentLength, true);
    }
}
