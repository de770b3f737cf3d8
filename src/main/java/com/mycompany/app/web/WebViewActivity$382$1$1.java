/*
 * First step of the capture chain: it measures the available memory, stores it on the activity for
 * the later cover and capture steps, then posts the cover step to the main handler.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$382$1$1 implements Runnable {
    public final WebViewActivity$382$1 settingListener;

    public WebViewActivity$382$1$1(WebViewActivity$382$1 settingListener) {
        this.settingListener = settingListener;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.settingListener.viewListener.activity;
        activity.availMemory = MainUtil.getAvailMemory(activity.appContext);
        Handler handler = activity.mainHandler;
        // A null handler ends the chain here, so neither the cover nor the capture happens.
        if(handler == null) {
            return;
        }

        handler.post(new WebViewActivity$382$1$1$1(this));
    }
}
