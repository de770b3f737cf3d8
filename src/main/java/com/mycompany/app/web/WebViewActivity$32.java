package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$32 implements Runnable {
    public final WebViewActivity this$0;

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.this$0;
        webViewActivity.setCastVisible(webViewActivity.isCastEnabled());
        View view = webViewActivity.mCastButton;
        if (view == null || view.isEnabled() || webViewActivity.mainHandler == null) {
            return;
        }
        webViewActivity.mainHandler.post(new WebViewActivity$33(webViewActivity));
    }

    public WebViewActivity$32(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }
}
