package com.mycompany.app.web;

/**
 * A posted task that only refreshes the progress display.
 */
class WebViewActivity$LocalWebViewClient$7 implements Runnable {
    public final WebViewActivity.LocalWebViewClient this$1;

    public WebViewActivity$LocalWebViewClient$7(WebViewActivity.LocalWebViewClient localWebViewClient) {
        this.this$1 = localWebViewClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity.updateProgress(this.this$1.activity);
    }
}
