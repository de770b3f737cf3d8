/*
 * Runnable that finalizes a finished page load: it ends loading, updates page state, re-runs ad
 * blocking with a false last argument, then clears the app-wide load state, hides progress and
 * reports completion through onPageDone(false).
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$LocalWebViewClient$1 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;

    public WebViewActivity$LocalWebViewClient$1(WebViewActivity.LocalWebViewClient localWebViewClient) {
        this.parent = localWebViewClient;
    }

    @Override
    public final void run() {
        this.parent.activity.finishLoading();
        WebViewActivity.updatePageState(this.parent.activity);
        // The ad update needs a running activity, blocking turned on and a live web view.
        if (!this.parent.activity.isStopped && PrefWeb.blockAds && this.parent.activity.webView != null) {
            this.parent.activity.webView.updateAds(this.parent.activity.pageUrl, this.parent.activity.pageHost, false);
        }
        MainUtil.setLoadState(this.parent.activity.appContext, false);
        this.parent.activity.setProgressShown(false);
        this.parent.activity.onPageDone(false);
    }
}
