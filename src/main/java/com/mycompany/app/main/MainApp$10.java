/*
 * Starts MainDownSvc, as a foreground service from Android O on and as a plain service before. If
 * starting throws, the app's download fields are reset to unbound, downListListener gets onFailed,
 * and MainApp$11 is posted to the main looper to show the failure toast.
 */
package com.mycompany.app.main;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

class MainApp$10 implements Runnable {
    public final MainApp app;

    public MainApp$10(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(app.getApplicationContext(), MainDownSvc.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                app.startForegroundService(intent);
            } else {
                app.startService(intent);
            }
        } catch (Exception e) {
            app.downSvcBound = false;
            app.downSvc = null;
            app.downBinding = false;
            if (app.downListListener != null) {
                app.downListListener.onFailed();
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new MainApp$11(app));
        }
    }
}
