/*
 * Forwards each WebView download request to WebViewActivity.startDownload with its URL, content
 * disposition, MIME type and length, always passing true. The user agent is dropped.
 */
package com.mycompany.app.web;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {
    public final WebViewActivity activity;

    public DownloadStartListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String agent, String disposition, String type, long length) {
        WebViewActivity.startDownload(this.activity, url, disposition, type, length, true);
    }
}
