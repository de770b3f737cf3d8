/*
 * Clears the paused-download flag. Only if the activity is stopped and the app's download service
 * is bound does it mark that service inactive; a running activity or an unbound service leaves the
 * service untouched.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;

class WebViewActivity$23 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$23 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        activity.mPauseDown = false;
        if (!activity.isStopped) {
            return;
        }

        MainApp mainApp = MainApp.getApp(activity.getApplicationContext());
        if (mainApp == null || !mainApp.downSvcBound) {
            return;
        }

        MainDownSvc svc = mainApp.downSvc;
        if (svc != null) {
            svc.setActive(false);
        }
    }
}
