/*
 * Menu click handler that reads the page's document language through JavaScript and passes the
 * result to LangResultCallback; returning true marks the click as handled.
 */
package com.mycompany.app.web;

import android.view.MenuItem;

class LangMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final WebViewActivity activity;

    public LangMenuItemListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.webView == null) {
            return true;
        }
        activity.webView.evaluateJavascript("document.documentElement.lang", new LangResultCallback(this));
        return true;
    }
}
