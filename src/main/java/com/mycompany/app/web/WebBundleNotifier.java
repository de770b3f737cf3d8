/*
 * When the bundle is ready, posts a LoadCallbackFinishTask built from this notifier to the
 * activity's main handler, dropping the event if there is no handler.
 */
package com.mycompany.app.web;

import android.os.Handler;

class WebBundleNotifier implements WebNestView.WebBundleListener {
    final WebViewActivity activity;

    public WebBundleNotifier(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBundleReady() {
        Handler handler = activity.mainHandler;
        if (handler != null) {
            handler.post(new LoadCallbackFinishTask(this));
        }
    }
}
