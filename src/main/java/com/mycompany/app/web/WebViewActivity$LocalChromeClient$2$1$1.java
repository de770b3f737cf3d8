/*
 * Delayed second run of the page's mySns script. It runs only if pageHost still equals the one
 * host checked for, so a page left during the delay is skipped.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$LocalChromeClient$2$1$1 implements Runnable {
    public final WebViewActivity$LocalChromeClient$2$1 parent;

    public WebViewActivity$LocalChromeClient$2$1$1(WebViewActivity$LocalChromeClient$2$1 anonymousClass1) {
        this.parent = anonymousClass1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$LocalChromeClient$2$1 outer = this.parent;
        String str = outer.parent.parent.activity.pageHost;
        if (TextUtils.isEmpty(str) || !str.equals("x.com")) {
            return;
        }
        MainUtil.runJs(outer.parent.parent.activity.webView, "(function(){mySns(document);})();", false);
    }
}
