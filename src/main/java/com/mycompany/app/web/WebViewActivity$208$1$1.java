/*
 * Detaches the listener from the activity's web-clean object and cancels one notification by its
 * fixed id. Nothing happens when that object is null.
 */
package com.mycompany.app.web;

import android.app.NotificationManager;
import android.content.Context;

import com.mycompany.app.main.MainApp;

class WebViewActivity$208$1$1 implements Runnable {
    public final WebViewActivity$208$1 this$2;

    public WebViewActivity$208$1$1(WebViewActivity$208$1 activity) {
        this.this$2 = activity;
    }

    @Override
    public final void run() {
        WebClean webClean = this.this$2.this$1.activity.webClean;
        if (webClean == null) {
            return;
        }
        Context context = this.this$2.this$1.activity.context;
        // The listener is cleared even without a context, so only the cancel step depends on the
        // context.
        webClean.listener = null;
        if (context != null) {
            NotificationManager notificationManager = MainApp.getNotificationManager(context);
            if (notificationManager != null) {
                notificationManager.cancel(2147483638);
            }
        }
    }
}
