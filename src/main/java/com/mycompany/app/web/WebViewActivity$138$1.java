/*
 * Prepares the web view chosen for the current tab. With no frame or view, it goes straight to
 * attaching. An uninitialized view is initialized and then set up over three more posted steps. An
 * initialized view only gets new web and chrome clients and a download listener. Each branch ends
 * by posting WebViewActivity$139, directly or through the chain, unless the main view is gone.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$138$1 implements Runnable {
    public final WebViewActivity$138 task;

    public WebViewActivity$138$1(WebViewActivity$138 webViewActivity$138) {
        this.task = webViewActivity$138;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.task.activity;
        if (webViewActivity.webFrame == null || webViewActivity.webView == null) {
            View view = this.task.activity.mainView;
            if (view == null) {
                return;
            }
            view.post(new WebViewActivity$139(this.task.activity));
            return;
        }
        if (!webViewActivity.webView.initialized) {
            webViewActivity.getPageUrl();
            this.task.activity.initWebView(this.task.activity.webView, 0);
            View view2 = this.task.activity.mainView;
            if (view2 == null) {
                return;
            }
            view2.post(new WebViewActivity$138$1$2(this));
            return;
        }
        // Fresh client instances bound to this activity replace whatever clients the view already
        // had.
        webViewActivity.webView.setWebViewClient(this.task.activity.new LocalWebViewClient());
        this.task.activity.webView.setWebChromeClient(this.task.activity.new LocalChromeClient());
        this.task.activity.webView.setDownloadListener(new WebViewActivity$138$1$1(this));
        View view3 = this.task.activity.mainView;
        if (view3 == null) {
            return;
        }
        view3.post(new WebViewActivity$139(this.task.activity));
    }
}
