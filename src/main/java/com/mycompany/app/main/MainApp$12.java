/*
 * Hands pending download work to the bound MainDownSvc: an optional stop, a type/key pair, one
 * queued single download and one queued list. Each pending value is cleared after it is passed on.
 * Then downListListener hears onConnected, and MainDownSvc$4 is posted to the service handler if
 * the service has no current task and is not stopped. Any exception is swallowed.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

class MainApp$12 implements Runnable {
    public final MainApp app;

    public MainApp$12(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        // The stop request is read and cleared first, so it is dropped even when the run returns
        // early because the service is unbound or null.
        boolean isStop = app.downStopPending;
        app.downStopPending = false;

        try {
            if (!app.downSvcBound) {
                return;
            }
            MainDownSvc downSvc = app.downSvc;
            if (downSvc == null) {
                return;
            }
            if (isStop) {
                downSvc.stopDown(false, false);
            }
            // Both fields are reset whenever the key is non-zero, even when a zero type meant
            // nothing was applied.
            if (app.pendingKey != 0) {
                if (app.downSvcBound && downSvc != null && app.pendingKey != 0 && app.pendingType != 0) {
                    downSvc.applyPending(app.pendingType, app.pendingKey);
                }
                app.pendingKey = 0;
                app.pendingType = 0;
            }
            // 단일 다운로드
            if (!TextUtils.isEmpty(app.pendingUrl) && app.pendingUri != null) {
                downSvc.addDown(app.pendingUrl, app.pendingPath, app.pendingUri, app.pendingMode);
                app.pendingUrl = null;
                app.pendingPath = null;
                app.pendingUri = null;
                app.pendingMode = 0;
            }
            // 다중 다운로드
            if (app.pendingList != null) {
                downSvc.addDownList(app.pendingList);
                app.pendingList = null;
            }

            app.downBinding = false;
            if (app.downListListener != null) {
                app.downListListener.onConnected();
            }
            if (app.downSvc.curTask == null && !app.downSvc.isStopped) {
                if (app.downSvc.handler != null) {
                    app.downSvc.handler.post(new MainDownSvc$4(app.downSvc));
                }
            }
        } catch (Exception e) {
            // 무시
        }
    }
}
