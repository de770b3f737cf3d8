package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

/**
 * Clears stopPending and, only while the activity is not running, deactivates the bound download
 * service.
 */
class DownloadStopTask implements Runnable {
    public final WebViewActivity activity;

    public DownloadStopTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        this.activity.stopPending = false;
        // If the activity is running again by the time this runs, the service stays active.
        // downSvc can be null even when downSvcBound is set.
        if (!this.activity.isRunning) {
            MainApp app = MainApp.getApp(this.activity.getApplicationContext());
            if (app != null) {
                if (app.downSvcBound) {
                    if (app.downSvc != null) {
                        app.downSvc.setActive(false);
                    }
                }
            }
        }
    }
}
