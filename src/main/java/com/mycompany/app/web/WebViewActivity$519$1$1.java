/*
 * Runnable that, when run, registers a new WebViewActivity$521 built from the activity as the
 * app's adBusyListener, then tells the activity's ad dialog, if one is set, that ads are ready.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.dialog.DialogAdNative;
import com.mycompany.app.main.MainApp;

class WebViewActivity$519$1$1 implements Runnable {

    public final WebViewActivity$519$1 outer;

    public WebViewActivity$519$1$1(WebViewActivity$519$1 webViewActivity$519$1) {
        this.outer = webViewActivity$519$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$519$1 webViewActivity$519$1 = this.outer;
        WebViewActivity webViewActivity = webViewActivity$519$1.outer.activity;
        // A null mainHandler only skips registering the listener; the ad dialog is still notified
        // below.
        if (webViewActivity.mainHandler != null) {
            Context context = webViewActivity.context;
            WebViewActivity$521 listener = new WebViewActivity$521(webViewActivity);
            MainApp app = MainApp.getApp(context);
            // MainApp.getApp can return null here, and then no listener is stored.
            if (app != null) {
                app.adBusyListener = listener;
            }
        }
        DialogAdNative dialogAdNative = webViewActivity$519$1.outer.activity.adDialog;
        if (dialogAdNative != null) {
            dialogAdNative.onAdsReady();
        }
    }
}
