package com.mycompany.app.web;

class WebViewActivity$LocalWebViewClient$4 implements Runnable {
    public final WebViewActivity.LocalWebViewClient this$1;

    public WebViewActivity$LocalWebViewClient$4(WebViewActivity.LocalWebViewClient localWebViewClient) {
        this.this$1 = localWebViewClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity.updateNavBar(this.this$1.activity);
    }
}
