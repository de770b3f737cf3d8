/*
 * Starts an inset update. It prepares the window's system bars from the current status and
 * navigation modes and the hideStatus/hideNavi flags, then posts WebViewActivity$166$1 on mainView
 * for the next step.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$166 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$166(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        MainUtil.prepareSystemBars(webViewActivity.getWindow(), webViewActivity.getStatusMode(), webViewActivity.getNaviMode(), webViewActivity.hideStatus, webViewActivity.hideNavi);
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$166$1(this));
    }
}
