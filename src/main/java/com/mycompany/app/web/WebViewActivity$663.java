/*
 * Save callback for saveBundle. onSaved posts $663$1 to mainHandler, so afterBundleSave runs on
 * that handler's thread. With no handler, nothing is posted.
 */
package com.mycompany.app.web;

import android.os.Handler;

class WebViewActivity$663 implements WebNestView.WebBundleListener {
    public final WebViewActivity activity;

    public WebViewActivity$663(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onSaved() {
        Handler handler = this.activity.mainHandler;
        if (handler != null) {
            handler.post(new WebViewActivity$663$1(this));
        }
    }
}
