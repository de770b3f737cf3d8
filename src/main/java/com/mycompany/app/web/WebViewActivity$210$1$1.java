/*
 * Detaches the activity from webClean by clearing its listener, and cancels the notification with
 * the fixed id 2147483638; it does nothing when webClean is null.
 */
package com.mycompany.app.web;

import android.app.NotificationManager;
import android.content.Context;

import com.mycompany.app.main.MainApp;

class WebViewActivity$210$1$1 implements Runnable {
    public final WebViewActivity$210$1 parent;

    public WebViewActivity$210$1$1(WebViewActivity$210$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.parent.parent.activity;
        WebClean webClean = activity.webClean;
        if (webClean != null) {
            Context tempContext = activity.appContext;
            webClean.listener = null;
            // The listener is cleared even without appContext; only the notification cancel needs
            // a context.
            if (tempContext != null) {
                NotificationManager notificationManager = MainApp.getNotificationManager(tempContext);
                if (notificationManager != null) {
                    notificationManager.cancel(2147483638);
                }
            }
        }
    }
}
