/*
 * Restarts the app. It first saves the synced prefs and marks the app as not running. It then
 * stops any download in a bound download service, and finally asks MainUtil to relaunch with the
 * activity's shortcut flag. State is stored before the relaunch starts.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$664 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$664(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        PrefSync.save(this.activity.context);
        MainUtil.setAppRunning(this.activity.context, false);
        MainApp mainApp = MainApp.getApp(this.activity.getApplicationContext());
        // The download is stopped only when MainApp is found, reports the service as bound, and
        // holds a service object.
        if (mainApp != null && mainApp.downSvcBound) {
            MainDownSvc downSvc = mainApp.downSvc;
            if (downSvc != null) {
                downSvc.stopDown(false, false);
            }
        }
        MainUtil.restartApp(this.activity, null, this.activity.isShortcut);
    }
}
