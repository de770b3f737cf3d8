/*
 * Refreshes the activity's web view through MainUtil.refreshWeb, and clears mRefreshing only after
 * that call returns.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$255 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$255(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        MainUtil.refreshWeb(activity.webView);
        activity.mRefreshing = false;
    }
}
