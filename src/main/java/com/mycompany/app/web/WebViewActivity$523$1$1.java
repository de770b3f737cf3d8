/*
 * Kicks off a native ad load once ad setup is done, running as a Runnable posted through the ad
 * layout. First, if the activity still has a host, it registers a new busy listener built from the
 * activity on the app.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class WebViewActivity$523$1$1 implements Runnable {
    public final WebViewActivity$523$1 listener;

    public WebViewActivity$523$1$1(WebViewActivity$523$1 webViewActivity$523$1) {
        this.listener = webViewActivity$523$1;
    }

    @Override
    public final void run() {
        // The busy listener is only set while mHost is non-null. The ad load below runs either
        // way.
        if (this.listener.task.activity.mHost != null) {
            WebViewActivity$521 busyListener = new WebViewActivity$521(this.listener.task.activity);
            MainApp app = MainApp.getApp(this.listener.task.activity.context);
            if (app != null) {
                app.adBusyListener = busyListener;
            }
        }
        if (this.listener.task.activity.mDialogAdNative != null) {
            this.listener.task.activity.mDialogAdNative.loadAd();
        }
    }
}
