/*
 * Handles a translate menu click by reading the page's lang attribute asynchronously and letting
 * the chained callback continue the work.
 */
package com.mycompany.app.web;

import android.view.MenuItem;

class WebViewActivity$637 implements MenuItem.OnMenuItemClickListener {
    public final WebViewActivity activity;

    public WebViewActivity$637(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.activity.webView == null) {
            // The click is reported as handled even when there is no WebView.
            return true;
        }
        this.activity.webView.evaluateJavascript("document.documentElement.lang", new WebViewActivity$637$1(this));
        return true;
    }
}
