package com.mycompany.app.web;

class WebViewActivity$311 implements Runnable {
    public final WebViewActivity this$0;

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.this$0;
        if (webViewActivity.engineMenu == null) {
            return;
        }
        WebViewActivity.refreshPopup(webViewActivity);
    }

    public WebViewActivity$311(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }
}
