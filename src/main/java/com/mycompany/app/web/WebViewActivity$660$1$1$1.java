/*
 * Second step of the restart chain. It clears the web view's back/forward history and then posts
 * the close-and-restart step $660$1$1$1$1.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.webkit.WebView;

class WebViewActivity$660$1$1$1 implements Runnable {
    public final WebViewActivity$660$1$1 cacheTask;

    public WebViewActivity$660$1$1$1(WebViewActivity$660$1$1 task) {
        this.cacheTask = task;
    }

    @Override
    public void run() {
        WebView view = this.cacheTask.clickListener.botListener.activity.webView;
        if (view != null) {
            // A failure to clear history is only logged, so the restart is still posted.
            try {
                view.clearHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The next step is posted to mainHandler. When the handler is null the chain stops here
        // and no restart happens.
        Handler handler = this.cacheTask.clickListener.botListener.activity.mainHandler;
        if (handler != null) {
            handler.post(new WebViewActivity$660$1$1$1$1(this));
        }
    }
}
