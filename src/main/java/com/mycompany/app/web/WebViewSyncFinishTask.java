package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

/**
 * Final shutdown: exit sync, clear the running state, stop any running download, then finish the
 * app.
 */
class WebViewSyncFinishTask implements Runnable {
    public final WebViewActivity activity;

    public WebViewSyncFinishTask(WebViewActivity v) {
        activity = v;
    }

    @Override
    public final void run() {
        PrefSync.syncExit(activity.mContext);
        MainUtil.setRunning(activity.mContext, false);
        MainApp mainApp = MainApp.getInstance(activity.getApplicationContext());
        // The download is stopped only when MainApp exists and reports mDownRunning.
        if (mainApp != null && mainApp.mDownRunning) {
            MainDownSvc downSvc = mainApp.mDownSvc;
            if (downSvc != null) {
                downSvc.stopDown(false, false);
            }
        }

        MainUtil.finishApp(activity, null, activity.mIsShortcut);
    }
}
