/*
 * When the web view reports its bundle ready, posts a PostedApplyBundleRunnable so applyBundle
 * runs through the main handler; without a handler the notice is dropped.
 */
package com.mycompany.app.web;

import android.os.Handler;

class WebBundleApplyNotifier implements WebNestView.WebBundleListener {
    final WebViewActivity activity;

    public WebBundleApplyNotifier(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBundleReady() {
        Handler handler = activity.mainHandler;
        if (handler != null) {
            handler.post(new PostedApplyBundleRunnable(this));
        }
    }
}
