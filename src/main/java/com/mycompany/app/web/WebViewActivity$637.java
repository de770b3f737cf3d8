package com.mycompany.app.web;

import android.view.MenuItem;

class WebViewActivity$637 implements MenuItem.OnMenuItemClickListener {
    public final WebViewActivity this$0;

    public WebViewActivity$637(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The click is reported as handled even when there is no view to read from.
        if (this.this$0.webView == null) {
            return true;
        }
        // The language is read first; its callback then requests the selection, so mTransLang is
        // set before the text arrives.
        this.this$0.webView.evaluateJavascript("document.documentElement.lang", new WebViewActivity$637$1(this));
        return true;
    }
}
