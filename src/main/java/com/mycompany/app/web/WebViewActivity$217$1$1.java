/*
 * Detaches the listener from the activity's webClean object and cancels the notification with the
 * fixed ID 2147483638. The enclosing step hands this work to runOnMain.
 */
package com.mycompany.app.web;

import android.app.NotificationManager;
import android.content.Context;

import com.mycompany.app.main.MainApp;

class WebViewActivity$217$1$1 implements Runnable {
    public final WebViewActivity$217$1 parent;

    public WebViewActivity$217$1$1(WebViewActivity$217$1 this$2) {
        this.parent = this$2;
    }

    @Override
    public final void run() {
        if (this.parent.parent.activity.webClean != null) {
            Context context = this.parent.parent.activity.context;
            this.parent.parent.activity.webClean.listener = null;
            // The notification is cancelled only when webClean exists and a context is available;
            // a null manager is skipped without error.
            if (context != null) {
                NotificationManager noti = MainApp.getNotificationManager(context);
                if (noti != null) {
                    noti.cancel(2147483638);
                }
            }
        }
    }
}
