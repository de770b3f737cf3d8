package com.mycompany.app.web;

import android.webkit.ValueCallback;

/**
 * Callback for a JavaScript evaluation. It stores the string result in mReadHtml and hands it to
 * runTask through WebViewActivity$581$1 for decoding.
 */
class WebViewActivity$581 implements ValueCallback<String> {
    public final WebViewActivity activity;

    public WebViewActivity$581(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String str) {
        this.activity.mReadHtml = str;
        this.activity.runTask(new WebViewActivity$581$1(this));
    }
}
