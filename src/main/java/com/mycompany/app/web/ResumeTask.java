package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

/**
 * Loads app resources when they are not yet loaded, reloads synced preferences and marks the app
 * as not running.
 */
class ResumeTask implements Runnable {
    public final WebViewActivity activity;

    public ResumeTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        if (!MainApp.isResLoaded) {
            if (!this.activity.isClosing) {
                // Skipped while closing, so a finishing activity does not rebuild resources.
                MainApp.initResources(this.activity.context, this.activity.getResources());
                this.activity.o6();
            }
        }
        // These two steps run even when the activity is closing.
        PrefSync.load(this.activity.context);
        MainUtil.setAppRunning(this.activity.context, false);
        if (!this.activity.isClosing) {
            MainUtil.releaseMemory();
        }
    }
}
