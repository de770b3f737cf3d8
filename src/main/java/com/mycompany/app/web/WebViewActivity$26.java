/*
 * Sets up casting while the main view exists. With casting off in preferences, it removes cast
 * support and updates the icon. With an existing session, it posts WebViewActivity$28 to the main
 * handler. Otherwise it requests the shared CastContext and continues in WebViewActivity$27 once
 * that completes.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.google.android.gms.cast.framework.CastContext;
import com.mycompany.app.pref.PrefMain;

import java.util.concurrent.Executors;

class WebViewActivity$26 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$26(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        if (activity.mainView != null) {
            if (!PrefMain.castEnabled) {
                this.activity.removeCast();
                this.activity.updateCastIcon();
            } else {
                if (activity.castSession != null) {
                    Handler handler = activity.mainHandler;
                    if (handler != null) {
                        handler.post(new WebViewActivity$28(activity));
                    }
                } else {
                    try {
                        // One single-thread executor is created lazily and reused for later
                        // CastContext requests.
                        if (activity.mCastExecutor == null) {
                            activity.mCastExecutor = Executors.newSingleThreadExecutor();
                        }

                        // If this request throws, the exception is dropped and no completion
                        // listener is attached.
                        CastContext.getSharedInstance(activity.context, activity.mCastExecutor)
                                .addOnCompleteListener(new WebViewActivity$27(activity));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
