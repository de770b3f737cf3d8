package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$401 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$401(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        // The pending text is consumed before the view check, so a stale message is dropped rather
        // than shown later.
        final String text = this.this$0.mToastText;
        this.this$0.mToastText = null;
        if (this.this$0.webView == null) {
            return;
        }
        MainUtil.showToast(this.this$0.context, text);
    }
}
