/*
 * First step of the restart chain. It clears the web view's cache, with true meaning disk files
 * are included, and then posts the history step $660$1$1$1.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.webkit.WebView;

class WebViewActivity$660$1$1 implements Runnable {
    public final WebViewActivity$660$1 clickListener;

    public WebViewActivity$660$1$1(WebViewActivity$660$1 listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        WebView view = this.clickListener.botListener.activity.webView;
        if (view != null) {
            // Errors are logged and swallowed so that the chain still moves on to the history
            // step.
            try {
                view.clearCache(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Handler handler = this.clickListener.botListener.activity.mainHandler;
        if (handler != null) {
            handler.post(new WebViewActivity$660$1$1$1(this));
        }
    }
}
