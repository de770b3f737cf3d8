/*
 * Runnable that runs a JavaScript call to mySns on the activity's web view, but only when the
 * activity's pageUrl equals the string x.com exactly.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$262 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$262(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String host = this.activity.pageUrl;
        // A null or empty pageUrl ends the run without running any script.
        if (!TextUtils.isEmpty(host)) {
            if (host.equals("x.com")) {
                MainUtil.runJs(this.activity.webView, "(function(){mySns(document);})();", false);
            }
        }
    }
}
