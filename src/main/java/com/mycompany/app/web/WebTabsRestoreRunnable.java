package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Runs after the web data is cleared: restarts the app with restartExtra, then clears the clearing
 * flag.
 */
class WebTabsRestoreRunnable implements Runnable {
    public final WebViewActivity activity;
    public WebTabsRestoreRunnable(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        MainUtil.restartApp(activity, null, activity.restartExtra);
        activity.clearing = false;
    }
}
