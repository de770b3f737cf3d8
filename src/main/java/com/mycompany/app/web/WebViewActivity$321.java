package com.mycompany.app.web;

class WebViewActivity$321 implements Runnable {
    public final WebViewActivity this$0;

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.this$0;
        // Skip the refresh if the quick menu was closed before this task ran.
        if (webViewActivity.quickMenu == null) {
            return;
        }
        WebViewActivity.refreshPopup(webViewActivity);
    }

    public WebViewActivity$321(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }
}
