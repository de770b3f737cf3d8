package com.mycompany.app.web;

class WebViewActivity$321 implements Runnable {
    public final WebViewActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        // Skip the refresh if the quick menu was closed before this task ran.
        if (webViewActivity.quickMenu == null) {
            return;
        }
        WebViewActivity.refreshPopup(webViewActivity);
    }

    public WebViewActivity$321(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
