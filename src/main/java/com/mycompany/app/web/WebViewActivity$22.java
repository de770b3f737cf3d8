package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

/**
 * Background housekeeping for resources, preferences and cache.
 */
class WebViewActivity$22 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$22 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        // Resources load once per app, and not after the activity has finished.
        if (!MainApp.mResLoaded && !activity.mIsFinished) {
            MainApp.loadResources(activity.mContext, activity.getResources());
            activity.updateResources();
        }

        // Sync and state update run even when finished; only the cache release is skipped.
        PrefSync.syncPref(activity.mContext);
        MainUtil.updateState(activity.mContext, false);

        if (!activity.mIsFinished) {
            MainUtil.releaseCache();
        }
    }
}
