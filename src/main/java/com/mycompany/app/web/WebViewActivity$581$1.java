package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Runnable that takes the script result held in mReadHtml, clears the field, and passes the
 * decoded text to mWebReadTask.setResult.
 */
class WebViewActivity$581$1 implements Runnable {
    public final WebViewActivity$581 callback;

    public WebViewActivity$581$1(WebViewActivity$581 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        String readHtml = this.callback.activity.mReadHtml;
        this.callback.activity.mReadHtml = null;
        if (this.callback.activity.webView != null) {
            // The JavaScript string is decoded by parseJsString and then run through cleanHtml.
            // Nothing is sent when webView or the task is null.
            String decodeText = MainUtil.cleanHtml(MainUtil.parseJsString(readHtml));
            if (this.callback.activity.mWebReadTask != null) {
                this.callback.activity.mWebReadTask.setResult(decodeText);
            }
        }
    }
}
