package com.mycompany.app.web;

class WebViewActivity$306 implements Runnable {
    public final WebViewActivity this$0;

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.this$0;
        // The address popup may be closed before this posted task runs, so the refresh is skipped
        // then.
        if (webViewActivity.urlPopup == null) {
            return;
        }
        WebViewActivity.refreshPopup(webViewActivity);
    }

    public WebViewActivity$306(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }
}
