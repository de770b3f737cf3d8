/*
 * Handles a menu item click by reading document.documentElement.lang from the page;
 * WebViewActivity$648$1 continues once the value arrives.
 */
package com.mycompany.app.web;

import android.view.MenuItem;

    class WebViewActivity$648 implements MenuItem.OnMenuItemClickListener {
        public final WebViewActivity activity;

        public WebViewActivity$648(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (this.activity.webView == null) {
                return true;
            }
            this.activity.webView.evaluateJavascript("document.documentElement.lang", new WebViewActivity$648$1(this));
            // The click is reported as handled in every case, including when there is no web view.
            return true;
        }
    }
