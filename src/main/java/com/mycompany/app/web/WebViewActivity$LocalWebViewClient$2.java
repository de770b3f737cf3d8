/*
 * Runnable that updates page state, re-runs ad blocking and clears the app-wide load state,
 * passing true to both updateAds and onPageDone. Unlike the sibling finish task, it neither calls
 * finishLoading nor hides progress.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$LocalWebViewClient$2 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;

    public WebViewActivity$LocalWebViewClient$2(WebViewActivity.LocalWebViewClient localWebViewClient) {
        this.parent = localWebViewClient;
    }

    @Override
    public final void run() {
        WebViewActivity.updatePageState(this.parent.activity);
        if (!this.parent.activity.isStopped && PrefWeb.blockAds && this.parent.activity.webView != null) {
            this.parent.activity.webView.updateAds(this.parent.activity.pageUrl, this.parent.activity.pageHost, true);
        }
        MainUtil.setLoadState(this.parent.activity.appContext, false);
        this.parent.activity.onPageDone(true);
    }
}
