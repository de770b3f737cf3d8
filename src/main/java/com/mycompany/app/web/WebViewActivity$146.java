/*
 * Forwards each download the webView starts to startDownload with the URL, disposition, MIME type,
 * length and true. The user agent argument is not used.
 */
package com.mycompany.app.web;

import android.webkit.DownloadListener;

class WebViewActivity$146 implements DownloadListener {
    public final WebViewActivity activity;

    public WebViewActivity$146(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long length) {
        WebViewActivity.startDownload(this.activity, url, contentDisposition, mimetype, length, true);
    }
}
