package com.mycompany.app.web;

import android.text.TextUtils;

// Clears the inline body style on Pinterest pages.
class WebViewPinterestStyleReset implements Runnable {
    public final WebViewActivity activity;

    public WebViewPinterestStyleReset(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(activity.pageHost)) {
            return;
        }
        if (!activity.pageHost.startsWith("www.pinterest.")) {
            return;
        }
        if (activity.webView == null) {
            return;
        }
        // The result callback is null because nothing is read back.
        activity.webView.evaluateJavascript(
                "document.body.style='';", null);
    }
}
