/*
 * Save callback that $654 hands to saveBundle. onSaved does not exit directly; it posts $656$1 to
 * mainHandler, so exitNow runs on that handler's thread.
 */
package com.mycompany.app.web;

import android.os.Handler;

class WebViewActivity$656 implements WebNestView.WebBundleListener {
    public final WebViewActivity activity;

    public WebViewActivity$656(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onSaved() {
        Handler handler = this.activity.mainHandler;
        if (handler != null) {
            handler.post(new WebViewActivity$656$1(this));
        }
    }
}
