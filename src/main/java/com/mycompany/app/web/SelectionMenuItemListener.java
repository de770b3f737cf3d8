package com.mycompany.app.web;

import android.view.MenuItem;

/**
 * Starts translating the selection by asking the page for document.documentElement.lang;
 * SelectionJsCallback continues once the value arrives.
 */
class SelectionMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final WebViewActivity activity;

    SelectionMenuItemListener(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The click is reported as consumed even when there is no web view.
        if (activity.webView == null) {
            return true;
        }
        activity.webView.evaluateJavascript("document.documentElement.lang", new SelectionJsCallback(this));
        return true;
    }
}
