package com.mycompany.app.web;

import android.text.TextUtils;

    class WebViewActivity$641 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$641(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(this.activity.pageHost) && this.activity.pageHost.startsWith("www.pinterest.")) {
                WebNestView web = this.activity.webView;
                if (web == null) {
                    return;
                }
                // Setting style to an empty string drops every inline rule; the callback is null
                // because no result is read back.
                web.evaluateJavascript("document.body.style='';", null);
            }
        }
    }
