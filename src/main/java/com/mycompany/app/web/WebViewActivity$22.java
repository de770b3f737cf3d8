/*
 * Loads app resources and refreshes the activity's copies if they are not loaded yet and the
 * activity is still running. It then saves sync preferences and marks the app as not running.
 * Memory is released unless the activity has finished.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$22 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$22 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        if (!MainApp.isResLoaded && !activity.isFinished) {
            MainApp.initResources(activity.context, activity.getResources());
            activity.updateResources();
        }

        PrefSync.save(activity.context);
        MainUtil.setAppRunning(activity.context, false);

        if (!activity.isFinished) {
            MainUtil.releaseMemory();
        }
    }
}
