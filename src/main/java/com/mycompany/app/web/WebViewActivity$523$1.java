/*
 * Handles the ad SDK's initialization-complete callback. It marks ad setup as finished on both the
 * app and the activity, then posts the follow-up Runnable through the ad layout.
 */
package com.mycompany.app.web;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mycompany.app.main.MainApp;

class WebViewActivity$523$1 implements OnInitializationCompleteListener {
    public final WebViewActivity$523 task;

    public WebViewActivity$523$1(WebViewActivity$523 webViewActivity$523) {
        this.task = webViewActivity$523;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainApp app = MainApp.getApp(this.task.activity.context);
        if (app != null) {
            app.adInitDone = true;
        }
        // This is cleared whatever status was passed in, because the status argument is never
        // inspected.
        this.task.activity.mAdInitializing = false;
        // With no ad layout, nothing is posted, so neither the busy listener nor the native ad
        // load happens.
        if (this.task.activity.mAdLayout != null) {
            this.task.activity.mAdLayout.post(new WebViewActivity$523$1$1(this));
        }
    }
}
