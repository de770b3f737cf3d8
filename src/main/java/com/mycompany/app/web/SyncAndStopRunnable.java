/*
 * Saves sync preferences and marks the app as not running. It then stops downloads on the download
 * service if one is bound, and restarts the app with the activity's background color.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

class SyncAndStopRunnable implements Runnable {
    final WebViewActivity activity;

    public SyncAndStopRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PrefSync.save(activity.context);
        MainUtil.setAppRunning(activity.context, false);

        MainApp mainApp = MainApp.getApp(activity.getApplicationContext());
        // The service is touched only when the app exists, reports the service bound and holds a
        // non-null reference; otherwise the code goes straight to the restart.
        if (mainApp != null && mainApp.downSvcBound) {
            MainDownSvc downSvc = mainApp.downSvc;
            if (downSvc != null) {
                downSvc.stopDown(false, false);
            }
        }
        MainUtil.restartApp(activity, null, activity.bgColor);
    }
}
